// Stand-in for the captcha SDK (com.netease.nis.captcha, not served by any registry): the loading
// tip shown before the captcha. It shows the configured loading dialog, and a message in its place.
package com.netease.nis.captcha;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public class LoadingTip {

    public final Context context;
    public final Dialog loadingDialog;

    public LoadingTip(Context context, Dialog loadingDialog) {
        this.context = context;
        this.loadingDialog = loadingDialog;
    }

    public void show() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Ends the loading with the message resId. */
    public void ᝂ(int resId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
