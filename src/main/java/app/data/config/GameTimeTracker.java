/*
 * Keeps a game clock anchored to server time and restores the daily tick count on the first sync.
 * JsonResponseHandler passes each reply's timeStamp to syncTime(); getGameTime() then derives time
 * from elapsedRealtime, and isSameDay() in ConfigLoader relies on it.
 */
package app.data.config;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.util.AppUtils;

public class GameTimeTracker extends ConfigLoader {

  public volatile boolean firstStart = true;
  public Handler handler = new Handler(Looper.getMainLooper());
  public volatile int tick;
  public volatile boolean paused;
  public long serverTime;
  public long syncedAt;

  //获取当前服务器最新时间
  public long getGameTime() {
    // After a sync, time moves with elapsedRealtime from the sync point, so changes to the device
    // clock have no effect. Example: server time 10,000, 2,000 ms later, result 12,000.
    if (this.serverTime != 0) {
      return SystemClock.elapsedRealtime() - this.syncedAt + this.serverTime;
    }
    // Before any sync, device time is returned and synced is set on the first such call.
    if (!this.synced) {
      this.synced = true;
    }
    return System.currentTimeMillis();
  }

  public void syncTime(long timeStamp) {
    if (timeStamp != 0) {
      this.serverTime = timeStamp + 3000;//多加3秒
      this.syncedAt = SystemClock.elapsedRealtime();
      // Example: timestamp 10,000 gives serverTime 13,000. The setup below runs only on the first
      // non-zero sync: restore or reset tick, then start GameTimeTask one second later.
      if (firstStart) {
        long activeTime = AppUtils.getLongPref("GAME_ACTIVE_TIME", 0);
        if (activeTime == 0) {
          AppUtils.saveLong("GAME_ACTIVE_TIME", getGameTime());
        }
        //如果不是同一天，将启动时间记录为当前时间，时间记录器则重新开始计数
        long ttl = AppUtils.getLongPref("GAME_TIME_TTL", 0);
        if (!isSameDay(ttl)) {
          AppUtils.saveLong("GAME_TIME_TTL", getGameTime());
          tick = 0;
          AppUtils.saveInt("GAME_TIME_TICK", tick);
        } else {
          tick = AppUtils.getPrefs()
              .getInt(AppUtils.aesEncrypt("GAME_TIME_TICK", "KEY_ABU"), 0);
        }
        handler.postDelayed(new GameTimeTask(this), 1000);
        firstStart = false;
      }
    }
  }

  /**
   * Empty override: this tracker never requests a config.
   */
  @Override
  public void load() {
  }
}
