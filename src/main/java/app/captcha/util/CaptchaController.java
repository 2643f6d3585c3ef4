/*
 * Bundles the fixed inputs of one captcha run (context, configuration and loading tip), final once
 * constructed, with the dialog and WebView left as open fields that start null and are assigned
 * later.
 */
package app.captcha.util;

import android.content.Context;
import android.webkit.WebView;

import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.LoadingTip;

/**
 * What the captcha's tasks work on: the captcha dialog, its configuration and context, and the
 * loading tip shown before it.
 */
public class CaptchaController {

    public final Context context;
    public final CaptchaConfiguration configuration;
    public final LoadingTip loadingController;
    public WebDialog captchaDialog;
    public WebView webView;

    public CaptchaController(Context context, CaptchaConfiguration configuration,
                             LoadingTip loadingController) {
        this.context = context;
        this.configuration = configuration;
        this.loadingController = loadingController;
    }
}
