/*
 * Views that can show and hide a loading indicator while a request runs.
 */
package app.ui.list;

public interface LoadingView {
  void showLoading();
  void hideLoading();
}
