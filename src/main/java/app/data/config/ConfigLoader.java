/*
 * Base for configs fetched by path. The constructor restores the last cached JSON for the
 * subclass's type argument, and load() sends a signed device-info body when needsLoad() is true,
 * routing the reply through JsonResponseHandler into an anonymous LoadCallback. Success stores
 * data, caches the JSON and calls onLoaded(); failure retries while retryCount lasts, then calls
 * onFailed(). Subclasses must override getPath().
 */
package app.data.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Calendar;

import org.json.JSONObject;

import app.util.AppUtils;
import app.startup.ModuleRegistry;
import app.network.PostTask;
import app.network.ResultListener;
import app.sdk.base.SdkBase;
import app.util2.CryptoUtils;
import app.util2.DeviceInfo;
import app.util.StrUtils;

/**
 * 业务数据抽象
 * @param <T> 业务实体
 */
public class ConfigLoader<T extends SdkBase> {
  public boolean synced;
  /**
   * Shared by every load() on this instance and never reset: with 3, the first two failures retry
   * and the third calls onFailed(); any later failure goes straight to onFailed().
   */
  public int retryCount = 3;
  /**
   * Type argument of the subclass, e.g. SdkBase for CheckConfLoader; used for parsing and, as a
   * string, for the preferences key.
   */
  public Type dataType;
  public final Object lock = new Object();
  public T data;

  public boolean needsLoad() {
    return data == null;
  }

  //执行具体方案的网路加载
  public void load() {
    if (needsLoad()) {
      String path = getPath();
      LoadCallback<T> callback = new LoadCallback<T>() {
        @Override
        public void onSuccess(String path, T data, String json) {
          ConfigLoader.this.data = data;
          // Caches the raw reply under the encrypted type name so the next constructor for the
          // same type can restore it without a request.
          String typeName = dataType.toString();
          AppUtils.getPrefs().edit().putString(AppUtils.aesEncrypt(typeName, "KEY_ABU"), AppUtils.aesEncrypt(json, "")).commit();

          onLoaded();
        }

        @Override
        public void onFailure(String path, int code, String msg) {
          if (--retryCount > 0) {
            load();
          } else {
            onFailed();
          }
        }
      };
      JSONObject obj = new JSONObject();
      // Errors while filling the body are swallowed, so a partial body is still sent.
      try {
        obj.put("phoneId", DeviceInfo.getTdidOrUdid());
        obj.put("mobileInfo", DeviceInfo.getJsonInfo());
        obj.put("flag", DeviceInfo.getRandomId());
        obj.put("ab", DeviceInfo.buildSummary());
        //毫秒时间戳
        long timestamp = System.currentTimeMillis();
        obj.put("timestamp", timestamp);

        // The token signs the same timestamp that goes into the body, tying each request to its
        // send time.
        String token = CryptoUtils.sign(timestamp + "", "SIGN_KEY_PLACEHOLDER");
        obj.put("token", token);
      } catch (Exception e) {
      }
      String params = obj.toString();

      ResultListener handler = new JsonResponseHandler(this, callback, path);
      // 常见问题使用内置数据，不请求网络
      if (path.endsWith("dfdr/kfConfig/v2")) {
        String json = StrUtils.newBuilder("{\"code\":\"0\",\"msg\":\"success\",\"data\":[{\"dfdrKfConfigChildResList\":[{\"content\":\"答：目前仅支持微信提现\",\"question\":\"问：提现方式\"},{\"content\":\"答：如果您抽取到了抽奖机会，在时间限制内，余额满足的情况下，即可进行提现，如系统判定您账号暂时为异常账号时，则需要您满足30级才可提现\",\"question\":\"问：抽奖提现说明\"},{\"content\":\"答：一般您提交申请后，会进入后台审核，如判定您不存在任何异常行为，则会进行活动奖励发放，请您耐心等候相关结果，根据不同的行为，到账时间也各不一致。\",\"question\":\"问：提现到账时间\"}],\"questionItem\":\"提现问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：您需要每天登录合成，达到对应合成数量要求，天数会自动累计，如未到达或期间中断，天数会清零。\",\"question\":\"问：如何连续登录?\"},{\"content\":\"答：TAbbar 我的->设置->退出登录\",\"question\":\"问：如何退出当前账号?\"},{\"content\":\"答：请核实您在当天/前一天是否通过了指定合成数（如：80次）\",\"question\":\"问：连续登录天数异常。\"}],\"questionItem\":\"登录问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：异常情况包括但不限于使用多个设备登录同一账号，由此到账账号无法正常使用时，您需自行承担后果，示例应用有权保留最终解释权\",\"question\":\"问：账号异常\"},{\"content\":\"答：TAbbar 我的->右上角(设置)->ID\",\"question\":\"问：如何查看自己ID?\"},{\"content\":\"答：目前暂时不支持解绑功能，同一个微信只能在一个设备上进行登录\",\"question\":\"问：微信绑定账号问题\"}],\"questionItem\":\"账号问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：在TAbbar 首页 游戏页面上方可以看到 合成次数\",\"question\":\"问：如何查看合成次数?\"},{\"content\":\"答：详情请参考用户协议9.3条款，提现需满足协议中的目标。\",\"question\":\"问：游戏规则是什么？\"},{\"content\":\"答：根据不同等级所需要合成数也不一致。\",\"question\":\"问：合成多少次可以升级？\"},{\"content\":\"答：我们已收到您的意见与反馈，我们会酌情进行调整，感谢您的参与\",\"question\":\"问：合成条件太苛刻，能否调整?\"},{\"content\":\"答：只有您在达成当天合成240次后，当天天数才会累计增加，我们已收到反馈，我们会对此进行样式调整。\",\"question\":\"问：累计登录天数有误？\"},{\"content\":\"答：我们考虑到合成率等因素，所以将游戏难度和重复度设置的较高，后续我们会根据不同的玩家群体展示不同的游戏类型及难度\",\"question\":\"问：后面游戏难度较高？\"}],\"questionItem\":\"游戏问题\"}],\"timeStamp\":").append(System.currentTimeMillis()).append("}").toString();
        // Runs synchronously on the caller's thread, so onLoaded() can run before load() returns;
        // the fresh timeStamp also resyncs game time.
        handler.onSuccess(json);
      } else {
        Thread thread = new Thread(new PostTask("https://api.example/api/", path, params, handler));
        thread.start();
      }
    }
  }

  //子类指定网络请求path
  public String getPath() {
    throw new RuntimeException();
  }

  public void onLoaded() {
  }

  public void onFailed() {
  }
  /**
   * Reads the subclass's generic superclass: a subclass of the raw type makes the cast throw, and
   * the catch leaves dataType and data null.
   */
  public ConfigLoader() {
    try {
      if (dataType == null) {
        ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
        Type[] typeArguments = type.getActualTypeArguments();
        dataType = typeArguments[0];
      }
      String typeName = dataType.toString();
      SharedPreferences prefs = AppUtils.getPrefs();
      String spKey = AppUtils.aesEncrypt(typeName, "KEY_ABU");
      String cached = prefs.getString(spKey, null);
      // If decryption yields nothing, data stays null and the default needsLoad() requests it; any
      // exception is swallowed the same way.
      String plain = AppUtils.aesDecrypt(cached, "KEY_ABU");
      if (!TextUtils.isEmpty(plain)) {
        data = JSON.parseObject(plain, dataType);
      }
    } catch (Exception ignored) {
    }
  }
  public interface LoadCallback<R> {
    void onSuccess(String path, R data, String json);
    void onFailure(String path, int code, String msg);
  }

  /**
   * Needs a GameTimeTracker in ModuleRegistry; compares year, month and day of its game time and
   * ts in the default time zone, so a ts of 0 (nothing saved) falls in 1970 and counts as another
   * day.
   */
  public boolean isSameDay(long ts) {
    long currentTs = ((GameTimeTracker) ModuleRegistry.modules.get(GameTimeTracker.class.getName())).getGameTime();
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(currentTs);
    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(ts);
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
  }
}
