// Stand-in for the drama content SDK (not served by any registry): the detail (player) widget
// createDramaDetail hands out. Its fragment plays the drama's episodes (DPDramaDetailFragment).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public class DPDramaDetailWidget implements IDPWidget {

    public final DPWidgetDramaDetailParams params;
    /** The drama being played (from the catalogue by params.id), or null for an unknown id. */
    public final DPDrama drama;
    private DPDramaDetailFragment fragment;
    public boolean destroyed;

    DPDramaDetailWidget(DPWidgetDramaDetailParams params) {
        this.params = params;
        this.drama = DPDramaCatalog.byId(params.id);
        if (drama != null) drama.index = params.index;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new DPDramaDetailFragment();
            fragment.widget = this;
        }
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (fragment != null && fragment.isResumed() && drama != null) {
            fragment.play(index);
        } else {
            params.index = index;
            if (drama != null) drama.index = index;
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (fragment != null) fragment.release();
    }
}
