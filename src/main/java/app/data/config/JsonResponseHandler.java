package app.data.config;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.startup.ModuleRegistry;
import app.network.ResultListener;
import app.sdk.base.SdkBase;

public class JsonResponseHandler implements ResultListener {

  public final ConfigLoader config;
  public final ConfigLoader.LoadCallback callback;
  public final String path;

  public JsonResponseHandler(ConfigLoader config, ConfigLoader.LoadCallback callback, String path) {
    this.config = config;
    this.callback = callback;
    this.path = path;
  }

  @Override
  public void onFailure() {
    try {
      // Exceptions from the callback are swallowed so they do not reach the caller.
      callback.onFailure(path, 1, "请检查您的网络链接");
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onSuccess( String json) {
    try {
      SdkBase obj = null;
      // For ConfigLoader's anonymous LoadCallback<T> the argument is the type variable T, so the
      // loader's dataType is used instead.
      ParameterizedType type = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
      Type[] typeArguments = type.getActualTypeArguments();
      // 泛型参数未解析时使用加载器的数据类型
      Type dataType = "T".equals(typeArguments[0].toString()) ? config.dataType : typeArguments[0];
      obj = JSON.parseObject(json, dataType);
      if (obj != null) {
        ((GameTimeTracker) ModuleRegistry.modules.get(GameTimeTracker.class.getName())).syncTime(obj.timeStamp);
      }
      if (obj != null) {
        if ("0".equals(obj.code) || "check/conf".equals(path)) {
          callback.onSuccess(path, obj, json);
        } else {
          callback.onFailure(path, 2, "数据处理异常");
        }
      } else {
        // A null parse, a code other than "0" (check/conf excepted) and any exception report code
        // 2, while a network failure reports code 1.
        callback.onFailure(path, 2, "数据处理异常");
      }
    } catch (Exception e) {
      try {
        callback.onFailure(path, 2, "数据处理异常");
      } catch (Exception ignored) {}
    }
  }
}
