/*
 * Base for the app's dialogs: a subclass gives its layout through getLayoutId and fills in hook
 * methods. onCreate sets that layout and then calls initData; every onStart binds ButterKnife and
 * then runs initViews, initListeners and afterInit in that order, so views are found before
 * listeners are attached. dismiss releases the binding before closing, and show ignores a dialog
 * that is already visible.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import app.util2.ActivityStackHolder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Description：全局弹框的基类
 */
public abstract class BaseDialog extends Dialog {

    public Unbinder unbinder;

    public BaseDialog(Context context, int theme) {
        super(context, theme);

        // When no owner activity is set, the top activity from ActivityStackHolder becomes the
        // owner, so code such as LoginCallback can check whether it is finishing.
        if (getOwnerActivity() == null && ActivityStackHolder.getTopActivity() != null) {
            setOwnerActivity(ActivityStackHolder.getTopActivity());
        }
    }

    @Override
    public void dismiss() {
        // Nulling the unbinder makes a second dismiss skip the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // Exceptions from the platform dismiss are printed and swallowed, so dismiss does not pass
        // them on to the caller.
        try {
            super.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (isShowing()) return;

        try {
            // 显示前暂时设为不可获取焦点，并隐藏系统栏保持全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(5894);
            super.show();
            // The flag is cleared once the window is shown without the system bars, so the shown
            // dialog is focusable.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding happens on each start, so a dialog shown again after a stop is bound afresh.
        unbinder = ButterKnife.bind(this);
        initViews();
        initListeners();
        afterInit();
    }

    /**
     * 用于初始化View
     */
    public void initViews() {

    }

    /**
     * 用于初始化监听器
     */
    public void initListeners() {

    }

    /**
     * 在初始化之后，会回调到这里，在这里可以进行一些数据的处理
     */
    public void afterInit() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
