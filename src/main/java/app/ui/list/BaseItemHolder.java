/*
 * Base for list row holders: inflate() creates the row view from getLayoutId() and keeps the
 * parent's context for use in bind().
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One list row. itemView and context stay null until inflate runs.
 */
public abstract class BaseItemHolder<T> {
  public View itemView;
  public Context context;
  public abstract void bind(T data, int position);
  public abstract void onRecycle();
  public abstract int getLayoutId();

  public Context getContext() {
    return context;
  }

  public View inflate(ViewGroup parent) {
    // attachToRoot is false, so the caller adds the view itself.
    itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    context = parent.getContext();
    return itemView;
  }
}
