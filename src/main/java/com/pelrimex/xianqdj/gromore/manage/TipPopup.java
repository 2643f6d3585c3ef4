package com.pelrimex.xianqdj.gromore.manage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrimex.xianqdj.R;

/**
 * Full-screen tip laid over a screen's content: a message and an exit button (R.id.fl_exit),
 * whose action the caller sets.
 */
public class TipPopup extends FrameLayout {

    /** The container the tip is laid over. */
    public final ViewGroup parent;

    public TipPopup(Activity activity, ViewGroup parent, String message) {
        super(activity);
        this.parent = parent;
        LayoutInflater.from(activity).inflate(R.layout.tip_popup, this, true);
        ((TextView) findViewById(R.id.tip_message)).setText(message);
        // Touches stay on the tip, so the screen below cannot be used while it shows.
        setClickable(true);
    }
}
