/*
 * A static holder for the Application; it is null until the app's Application sets it.
 */
package com.renmetia.android.sdk;

import android.app.Application;

/**
 * The application the ad wrapper reads its preferences and channel through. The app's own
 * Application sets it when it is created.
 */
public class XSAdApp {
    public static Application mApplication;
}
