/*
 * Base screen that binds views with ButterKnife. onCreate registers the activity, sets the layout,
 * adjusts window flags, binds, and then calls the initBundle, initViews and initDatas hooks in
 * order; each hook is empty by default. Umeng session tracking is paired in onResume and onPause.
 * onStop sets inBackground when no foreground process carries the package name, and onResume
 * clears it.
 */
package com.pelrimex.xianqdj.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.util2.ActivityStackHolder;
import app.reward.ui.ActivityStack;

public abstract class BaseButterKnifeActivity extends AppCompatActivity {

    /**
     * Set in onCreate and released in onDestroy before super.onDestroy.
     */
    public Unbinder unbinder;

    /**
     * True from an onStop that found the app not in the foreground until the next onResume.
     */
    public boolean inBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackHolder.activityStack.add(this);
        setContentView(getContentViewId());
        // Only above API 23: the layout extends under the status bar and a light navigation bar is
        // requested.
        if (Build.VERSION.SDK_INT > 23)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        try {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays. A failure
            // here is printed and onCreate carries on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must follow setContentView so that the annotated views exist.
        unbinder = ButterKnife.bind(this);
        initBundle(savedInstanceState);
        initViews();
        initDatas();
    }

    /**
     * 设置layoutId
     */
    public abstract int getContentViewId();

    /**
     * 初始化bundle
     */
    public void initBundle(Bundle bundle) {

    }

    /**
     * 初始化视图
     */
    public void initViews() {

    }

    /**
     * 初始化数据
     */
    public void initDatas() {

    }

    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
        ActivityStack.INSTANCE.remove(this);

    }

    /**
     * 在onResume()方法注册
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (inBackground) {
            inBackground = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 判断APP是否是在后台
     */
    @Override
    public void onStop() {
        super.onStop();
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        boolean isActive = false;
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // A match needs both the process name equal to the package name and FOREGROUND
                // importance. If another activity of the app is visible when this one stops,
                // inBackground stays false.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isActive = true;
                    break;
                }
            }
        }
        if (!isActive) {

            inBackground = true;
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        // NEW_TASK is added on every launch made through this helper.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension and returns 0 if it is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
