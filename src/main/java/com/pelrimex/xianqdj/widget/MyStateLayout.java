/*
 * A FrameLayout that adds a full-size TextView over the children from the layout file. showState
 * sets the text and raises the view to the top, and showContent hides it and sets currentState
 * back to -1. Taps on the state view go to ReloadClickListener, which is given this layout and so
 * can reach onRetryListener.
 */
package com.pelrimex.xianqdj.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.web.reload.ReloadClickListener;

/**
 * Shows either its content (the children declared in the layout) or a state view over them:
 * state 0 loading, state 2 failed or empty, with a tap to retry.
 */
public class MyStateLayout extends FrameLayout {

    /**
     * -1 means the content is showing; showState stores whatever state it is given.
     */
    public int currentState = -1;
    public OnRetryListener onRetryListener;
    public final TextView stateView;

    public MyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.DKGRAY);
        stateView.setBackgroundColor(Color.WHITE);
        stateView.setVisibility(GONE);
        stateView.setOnClickListener(new ReloadClickListener(this));
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showState(int state) {
        currentState = state;
        // Any state other than 0 gets the failure text, including 2.
        stateView.setText(state == 0 ? "加载中..." : "加载失败，点击重试");
        stateView.setVisibility(VISIBLE);
        // The state view is added in the constructor, before the children from the layout file, so
        // they would draw over it; bringing it to the front puts it on top.
        stateView.bringToFront();
    }

    public void showContent() {
        currentState = -1;
        stateView.setVisibility(GONE);
    }

    /**
     * Does the same as showContent.
     */
    public void finishRefresh() {
        showContent();
    }

    /** Set by a screen whose failed content can be loaded again. */
    public interface OnRetryListener {
    }
}
