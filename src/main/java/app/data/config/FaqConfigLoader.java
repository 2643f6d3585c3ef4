package app.data.config;

import app.listener.CommonProblemLoader;
import app.sdk.base.DefaultSdk;

public class FaqConfigLoader
    extends ConfigLoader<DefaultSdk> {

  public CommonProblemLoader listener;
  /**
   * needsLoad follows this flag, so load() does nothing until a failure with a listener set turns
   * it on.
   */
  public boolean retryNeeded = false;

  @Override
  public void onLoaded() {
  }

  @Override
  public boolean needsLoad() {
    return retryNeeded;
  }

  @Override
  public void onFailed() {
    // Without a listener the failure is dropped and retryNeeded stays false.
    if (listener != null) {
      retryNeeded = true;
      listener.updateProblems(null);
    }
  }

  @Override
  public String getPath() {
    return "dfdr/kfConfig/v2";
  }
}
