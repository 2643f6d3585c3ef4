package app.data.config;

public class CheckConfLoader extends ConfigLoader {

  /**
   * Stays true until one success, so after a failure a later load() sends the request again.
   */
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
