/*
 * Entry screen that waits for the DPSdk and the TTAdSdk to finish initializing before opening
 * MainActivity. onCreate goes full screen, shows or hides the ad view by channel and device id,
 * wires the free-login button and starts a 105 poll. The Handler drives the hand-off: messages 104
 * and 105 re-post themselves every second until both SDKs report ready, while 102 opens the main
 * screen at once. Messages 102 and 104 also record in shared preferences that the expired account
 * was reset.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.loading.AVLoadingIndicatorView;

import app.startup.AppInitializer;
import app.listener.LoginClickListener;
import app.listener.LoginLoadingRunnable;
import app.util2.CryptoUtils;
import app.util2.DeviceInfo;
import app.util2.DeviceUtils;

public class LoginActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public View contentView;
    public AVLoadingIndicatorView loadingView;

    /**
     * Message codes: 102 opens without checking SDK state, 104 carries the old-user flag in arg1
     * (1 means old user), and 105 always opens as a new user.
     */
    public final Handler handler = new Handler(){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 102:
                    markAccountReset();
                    openMainActivity(false);
                    break;
                case 104: {
                    boolean isOldUser = (msg.arg1 == 1);
                    if (DPSdk.isStartSuccess() && TTAdSdk.isInitSuccess()) {
                        markAccountReset();
                        openMainActivity(isOldUser);
                    } else {
                        // Not ready yet: check again in 1000 ms, repeating until both SDKs report
                        // success.
                        handler.sendEmptyMessageDelayed(104, 1000);
                    }
                    break;
                }
                case 105:
                    if (DPSdk.isStartSuccess() && TTAdSdk.isInitSuccess()) {
                        openMainActivity(false);
                    } else {
                        handler.sendEmptyMessageDelayed(105, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_login);

        View adView = findViewById(R.id.ttAdView);
        String channel = DeviceUtils.getChannel(this);
        // For example, channel "toutiao" shows the ad view; any other channel shows it only when
        // getTdid returns a non-empty string.
        boolean isTTOrKSChannel = channel.equals("toutiao") || channel.equals("kuaishou");
        // 渠道为头条或快手或tdid不为空，展示广告
        boolean isWithAd = isTTOrKSChannel || !TextUtils.isEmpty(DeviceInfo.getTdid());
        adView.setVisibility(isWithAd ? View.VISIBLE : View.GONE);

        contentView = findViewById(R.id.contentView);
        // A clickable view consumes touches, so taps on it do not fall through to the views
        // underneath.
        contentView.setClickable(true);
        loadingView = (AVLoadingIndicatorView) this.findViewById(R.id.loadingView);

        final View freeLoginBtn = findViewById(R.id.tv_free_login);
        LoginClickListener loginClickListener = new LoginClickListener(this);

        freeLoginBtn.setOnClickListener(loginClickListener);
        // The poll starts as soon as the screen is built, so the main screen can open without any
        // button press.
        waitForSdkInit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed on this screen, so it cannot be closed with the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void waitForSdkInit() {
        // The loading runnable is posted only while the content view is hidden.
        if(contentView.getVisibility() == View.GONE) {
            runOnUiThread(new LoginLoadingRunnable(this));
        }

        // Starts the 105 poll, replacing any poll already queued, so the main screen opens once
        // both SDKs are ready.
        handler.removeMessages(105);
        handler.sendEmptyMessage(105);
    }

    /**
     * commit writes synchronously, so the flag is stored before MainActivity is started.
     */
    public final void markAccountReset() {
        //标记是否清除过期账号
        AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("user_account_reset", true)
                .commit();
    }
    public void openMainActivity(boolean  isOldUser) {
        // The login flag is set before the main screen starts, so it is already 1 when
        // MainActivity runs.
        CryptoUtils.setLoginFlag(1);
        Intent mainActivity = new Intent(LoginActivity.this, MainActivity.class);
        mainActivity.putExtra("isOldUser", isOldUser);
        LoginActivity.this.startActivity(mainActivity);
        // The fade transition replaces the default animation and must follow startActivity to
        // apply to it.
        LoginActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        finish();
    }
}
