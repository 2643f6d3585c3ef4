/*
 * Holds a final reference to the SdkStarter, so the callback it travels with can reach that
 * starter.
 */
package app.startup;

import app.sdk.listener.CallbackTag;

/**
 * Tag handed with SdkInitCallback to the ad SDK; it names the SdkStarter that started the SDKs.
 */
public class SdkStartTag implements CallbackTag {
    public final SdkStarter starter;

    public SdkStartTag(SdkStarter starter) {
        this.starter = starter;
    }
}
