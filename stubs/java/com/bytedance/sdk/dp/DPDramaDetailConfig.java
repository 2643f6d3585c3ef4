// Stand-in for the drama content SDK (not served by any registry): how the detail (player)
// widget looks and whom it tells about playback.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPDramaDetailConfig {
    public final String mode;
    public boolean hideMore;
    public int bottomOffset;
    public boolean hideLeftTopTips;
    public View.OnClickListener leftTopClickListener;
    public IDPDramaListener listener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    public DPDramaDetailConfig bottomOffset(int offset) {
        this.bottomOffset = offset;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener clickListener) {
        this.hideLeftTopTips = hide;
        this.leftTopClickListener = clickListener;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener dramaListener) {
        this.listener = dramaListener;
        return this;
    }
}
