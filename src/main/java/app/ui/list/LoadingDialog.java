package app.ui.list;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading dialog of a screen, kept in AppUtils.loadingDialog (AppUtils.showLoadingDialog sets
 * its content).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
