package app.startup;

import app.sdk.listener.CallbackTag;

/**
 * Tag handed with SdkInitCallback to the ad SDK; it names the WebDialog that started the SDKs.
 */
public class WebDialog$1 implements CallbackTag {
    public final WebDialog this$0;

    public WebDialog$1(WebDialog this$0) {
        this.this$0 = this$0;
    }
}
