package app.ui.list;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading dialog shared by all screens (AppUtils.showLoadingDialog sets its content).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
