/*
 * A PopupWindow sized to wrap its content view, keeping the context it shows toasts on and the
 * embedded flag, both fixed at construction.
 */
package app.captcha.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * The popup that starts a captcha check when its view is clicked (VerifyClickListener) and closes
 * on DismissClickListener. embedded: the captcha is part of the page rather than a dialog.
 */
public class CaptchaPopup extends PopupWindow {

    public final Context context;
    public final View view;
    public final boolean embedded;

    public CaptchaPopup(Context context, View view, boolean embedded) {
        // The view and wrap-content size go to the superclass, so the popup takes the size the
        // view measures to.
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.view = view;
        this.embedded = embedded;
    }

    /** Redraws the popup before a new check starts. */
    public void refresh() {
        // PopupWindow.update() reapplies the popup's current settings to a window that is already
        // showing.
        update();
    }

    public void showToast(int resId) {
        // Shows a short toast of a string resource on the stored context, not on the popup's view.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
