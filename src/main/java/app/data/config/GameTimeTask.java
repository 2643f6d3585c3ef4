/*
 * Runs once a second on the tracker's handler, posting a fresh copy of itself each time. While the
 * paused flag is set, it counts ticks and saves the count every fifth tick. If the saved timestamp
 * is from another day, it first stores the game time and zeroes the count.
 */
package app.data.config;

import app.util.AppUtils;

public class GameTimeTask implements Runnable{

    public final GameTimeTracker tracker;

    public GameTimeTask(GameTimeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            if (tracker.paused) {
                tracker.tick++;
                if (tracker.tick % 5 == 0) {
                    boolean sameDay = tracker.isSameDay(AppUtils.getLongPref("GAME_TIME_TTL", 0L));
                    if (!sameDay) {
                        AppUtils.saveLong("GAME_TIME_TTL", tracker.getGameTime());
                        tracker.tick = 0;
                    }
                    AppUtils.saveInt("GAME_TIME_TICK", tracker.tick);
                }
            }
            // An exception before this post ends the one-second chain for good, because the catch
            // swallows it.
            tracker.handler.postDelayed(new GameTimeTask(tracker), 1000L);
        } catch (Exception ignore) {
        }
    }
}
