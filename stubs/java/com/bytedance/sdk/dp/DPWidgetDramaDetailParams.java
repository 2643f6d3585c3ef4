// Stand-in for the drama content SDK (not served by any registry): which drama and episode the
// detail (player) widget opens, and from which position.
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    public DPDramaDetailConfig detailConfig;
    public long id;
    public int index = 1;
    public long currentDuration;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.detailConfig = config;
        return this;
    }

    public DPWidgetDramaDetailParams id(long dramaId) {
        this.id = dramaId;
        return this;
    }

    public DPWidgetDramaDetailParams index(int episode) {
        this.index = episode;
        return this;
    }

    public DPWidgetDramaDetailParams currentDuration(long duration) {
        this.currentDuration = duration;
        return this;
    }
}
