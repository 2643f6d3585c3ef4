/*
 * Reads the screen's width or height in pixels from the context's display metrics.
 */
package com.renmetia.android.sdk.utils;

import android.content.Context;

public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
