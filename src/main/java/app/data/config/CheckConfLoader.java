/*
 * Requests check/conf until one load succeeds; the flag ignores cached data, and a failure leaves
 * it true for the next load().
 */
package app.data.config;

import app.sdk.base.SdkBase;

public class CheckConfLoader extends ConfigLoader<SdkBase> {

  public boolean needLoad = true;

  @Override
  public void onLoaded() {
    this.needLoad = false;
  }

  @Override
  public void onFailed() {
  }

  @Override
  public boolean needsLoad() {
    return needLoad;
  }

  @Override
  public String getPath() {
    return "check/conf";
  }
}
