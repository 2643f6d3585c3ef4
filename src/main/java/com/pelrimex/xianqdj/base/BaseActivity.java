/*
 * Base screen for activities built on a layout id. onCreate registers the activity in
 * ActivityStackHolder.activityStack, styles the status bar on API 23 and up, then sets the layout
 * and calls initViews and initDatas in that order. onDestroy removes the activity from
 * ActivityStack.INSTANCE. getResources resets the configuration to defaults on every call.
 */
package com.pelrimex.xianqdj.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renmetia.android.sdk.R;

import app.util2.ActivityStackHolder;
import app.ui.list.LoadingView;
import app.reward.ui.ActivityStack;
import app.util2.DeviceInfo;
import app.util.AppUtils;

public abstract class BaseActivity extends AppCompatActivity implements LoadingView {


    /**
     * Same object as this, set in onCreate. showLoading uses it.
     */
    public Context mContext;

    public LinearLayout video_fragment_content;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackHolder.activityStack.add(this);
        mContext=this;
        if (Build.VERSION.SDK_INT >= 23) {
            // This runs before setContentView, so content may have no child yet; the null check
            // covers that.
            View child = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
            if (child != null) {
                child.setFitsSystemWindows(true);
            }
            DeviceInfo.setStatusBarStyle(this, getColor(R.color.black), false);
        }

        // The layout is set before initViews so that subclasses can find their views, and
        // initDatas runs last, once the views exist.
        setContentView(getContentViewId());
        initViews();
        initDatas();

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        // setToDefaults sets fontScale to 1, so the system font size setting does not change text
        // sizes. It is reapplied each time resources are fetched.
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }
    /**
     * 设置layoutId
     */
    public abstract int getContentViewId();

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initDatas();


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.INSTANCE.remove(this);
    }

    @Override
    public void showLoading() {
        // The dialog is the static AppUtils.loadingDialog, made anew for each screen. hideLoading
        // dismisses it only if it is showing, then clears it.
        AppUtils.showLoadingDialog(mContext,"加载中...");
    }

    @Override
    public void hideLoading() {
        if(AppUtils.loadingDialog!=null&&AppUtils.loadingDialog.isShowing()){
            AppUtils.loadingDialog.dismiss();
            AppUtils.loadingDialog=null;
        }
    }


}
