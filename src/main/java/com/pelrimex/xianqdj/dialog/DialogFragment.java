/*
 * Base class for dialogs built on the AndroidX DialogFragment. Subclasses supply a layout and bind
 * its views, while public fields set size, gravity, dim, animation, soft-input mode and cancel
 * behaviour. onCreate applies the theme and restores those fields from the state that
 * onSaveInstanceState writes. onCreateView inflates the layout and passes a ViewHolder to
 * bindViews, and onStart turns the fields into window attributes. A static list of weakly held
 * VisibilityListeners, shared by every instance, is told whenever any such dialog is shown or
 * dismissed, and entries whose listener is gone are removed as they are met.
 */
package com.pelrimex.xianqdj.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.pelrimex.xianqdj.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.dialog.BackKeyListener;
import app.dialog.ViewHolder;
import app.util.AppUtils;

public abstract class DialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * The list is shared by all instances and subclasses. Weak references let a listener be
     * garbage-collected without unregistering. The list is a plain ArrayList that the notify
     * methods walk with an iterator, so adding to it from inside onShow or onDismiss makes the
     * next iterator step throw ConcurrentModificationException.
     */
    public static ArrayList<WeakReference<VisibilityListener>> listeners = new ArrayList<>();
    public float dimAmount = 0.5f;
    /**
     * outCancel defaults to true and feeds setCancelable in onStart. finishActivity is only saved
     * and restored in the code here.
     */
    public boolean showBottom, outCancel = true, finishActivity;
    /**
     * Width and height are in dp, except for 0 and the MATCH_PARENT (-1) and WRAP_CONTENT (-2)
     * values, which onStart handles itself. Margin is in dp per side and is used only when width
     * is 0.
     */
    public int height, width, margin;
    public int softInput = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    @LayoutRes
    public int layoutId;

    @StyleRes
    public int theme = R.style.DialogFragmentTheme;

    @StyleRes
    public int animStyle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is set on the created dialog, so every time it appears, notifyOnShow runs
        // and fans out to the shared listeners.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                notifyOnShow();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar. The theme comes from getThemeStyle, which subclasses
        // may override.
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeStyle());
        // State is restored only when the fragment is recreated. The keys must match the ones
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt("margin");
            width = savedInstanceState.getInt("width");
            height = savedInstanceState.getInt("height");
            dimAmount = savedInstanceState.getFloat("dim_amount");
            showBottom = savedInstanceState.getBoolean("show_bottom");
            outCancel = savedInstanceState.getBoolean("out_cancel");
            finishActivity = savedInstanceState.getBoolean("activity_finish");
            softInput = savedInstanceState.getInt("soft_input");
            theme = savedInstanceState.getInt("theme");
            animStyle = savedInstanceState.getInt("anim_style");
            layoutId = savedInstanceState.getInt("layout_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout id always comes from getLayoutId, which replaces any value restored in
        // onCreate.
        layoutId = getLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        ViewHolder holder = new ViewHolder(view);
        // Subclasses wire their views before the view is returned to the framework.
        bindViews(holder, this);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Listeners hear of the dismissal only after the base class has handled it.
        notifyOnDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("margin", margin);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putFloat("dim_amount", dimAmount);
        outState.putBoolean("show_bottom", showBottom);
        outState.putBoolean("out_cancel", outCancel);
        outState.putBoolean("activity_finish", finishActivity);
        outState.putInt("theme", theme);
        outState.putInt("soft_input", softInput);
        outState.putInt("anim_style", animStyle);
        outState.putInt("layout_id", layoutId);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            if (showBottom) {
                params.gravity = Gravity.BOTTOM;
            } else {
                params.gravity = Gravity.CENTER;
            }
            // A width of 0 means the screen width less the margin on both sides. For example, if
            // dpToPx turns a 16 dp margin into 48 px, a 1080 px screen gives 1080 - 48 * 2 = 984
            // px.
            if (width == 0) {
                params.width = getContext().getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(getContext(), margin) * 2;
            } else if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Any other width is taken as dp, so 300 becomes dpToPx(300) pixels.
                params.width = AppUtils.dpToPx(getContext(), width);
            }
            // A height of 0 or wrap-content wraps content. Other positive values are in dp.
            if (height == 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // Clearing the decor view padding lets a match-parent height reach the window
                // edges instead of stopping at the theme's inset.
                window.getDecorView().setPadding(0, 0, 0, 0);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = AppUtils.dpToPx(getContext(), height);
            }
            window.setWindowAnimations(animStyle);
            window.setSoftInputMode(softInput);
            // Changes to params take effect only once they are written back through setAttributes.
            window.setAttributes(params);
        }
        // This runs on every start, so a change to outCancel applies the next time the dialog
        // starts.
        setCancelable(outCancel);
        getDialog().setOnKeyListener(new BackKeyListener(this));
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindViews(ViewHolder holder, DialogFragment fragment);

    public int getThemeStyle() {
        return theme;
    }

    private void notifyOnShow() {
        // Removing through the iterator drops null or collected entries in the same pass without
        // raising ConcurrentModificationException.
        for (Iterator<WeakReference<VisibilityListener>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<VisibilityListener> listenerWeakReference = it.next();
            VisibilityListener listener = listenerWeakReference == null ? null : listenerWeakReference.get();
            // Drop entries whose listener is gone
            if (listener == null) {
                it.remove();
            } else {
                listener.onShow();
            }
        }
    }

    private void notifyOnDismiss() {
        for (Iterator<WeakReference<VisibilityListener>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<VisibilityListener> listenerWeakReference = it.next();
            VisibilityListener listener = listenerWeakReference == null ? null : listenerWeakReference.get();
            // Drop entries whose listener is gone
            if (listener == null) {
                it.remove();
            } else {
                listener.onDismiss();
            }
        }
    }

    /**
     * To register, add a WeakReference to the static listeners list. The listener must also be
     * held strongly elsewhere, or it may be collected and silently dropped.
     */
    public interface VisibilityListener {
        void onShow();
        void onDismiss();
    }
}
