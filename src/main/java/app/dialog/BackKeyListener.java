package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pelrimex.xianqdj.dialog.DialogFragment;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final DialogFragment fragment;

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the first back key event (no repeat) finishes the host activity, and
        // only when the fragment's finishActivity is set.
        if (fragment.finishActivity && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0 && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        // Returns false, so the dialog still handles the key itself.
        return false;
    }

    public BackKeyListener(DialogFragment fragment) {
        this.fragment = fragment;
    }
}
