/*
 * Loading view that also shows a request's success payload or failure message.
 */
package app.ui.list;

public interface DataView extends LoadingView {
  void showSuccessData(String url, String dataStr, Object bean);
  void showFailureData(String msg);
}
