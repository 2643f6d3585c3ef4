/*
 * Wraps a root view and caches `findViewById` results by id in a `SparseArray`, so each found id
 * is searched only once. A lookup that returns null stores null, so that id is searched again on
 * every call.
 */
package app.dialog;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public View view;
    public SparseArray<View> viewCache;

    public ViewHolder(View view) {
        this.view = view;
        this.viewCache = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = this.view.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a
        // `ClassCastException` where the caller uses the result.
        return (T) view;
    }
}
