/*
 * Creates a WebView to read its user agent into DeviceUtils.userAgent; WebView construction needs
 * the main thread, so run must execute there.
 */
package app.util2;

import android.content.Context;
import android.webkit.WebView;

public final class UserAgentLoader  implements Runnable{
    public final Context context;

    public UserAgentLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        DeviceUtils.userAgent = (new WebView(this.context)).getSettings().getUserAgentString();
    }
}
