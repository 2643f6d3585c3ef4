/*
 * Holds the SDK log tag and an empty prefix for per-class tags.
 */
package com.renmetia.android.sdk;

/**
 * 实现上的一些约定
 */
public class Constant {
    public static final String TAG = "TTMediationSDK";
    public static final String TAG_PRE = "";
}
