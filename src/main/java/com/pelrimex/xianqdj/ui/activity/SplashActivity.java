/*
 * Gates the app start on privacy consent. onCreate reads the stored consent flag and either
 * continues at once or shows SplashPrivacyDialog. continueStartup first runs the blacklist result
 * through SplashResultHandler and then always calls initSdk. Both navigation methods finish the
 * splash, so back never returns to it.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrimex.xianqdj.R;

import app.captcha.data.CaptchaHelper;
import app.listener.SplashResultHandler;
import app.listener.SplashStartHandler;
import app.startup.SdkStarter;
import app.storage.SpUtils;
import app.util2.AppUtils;

/**
 * The launcher. On the first run it asks for privacy consent; once agreed ("yinsi" 1) it starts
 * the SDKs, and the start check (SplashStartHandler) routes to the main screen when both SDKs are
 * up, to the login screen otherwise.
 */
public class SplashActivity extends AppCompatActivity {

    /** The privacy dialog, shown while "yinsi" is not yet 1. */
    public SplashPrivacyDialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A missing value reads as 0, so a fresh install always sees the dialog.
        if (SpUtils.getInt("yinsi", 0) == 1) {
            // False here, because consent was stored on an earlier run.
            continueStartup(false);
        } else {
            privacyDialog = new SplashPrivacyDialog(this);
            privacyDialog.show(getSupportFragmentManager(), "privacy");
        }
    }

    /**
     * Goes on with the start once consent is given: agreedNow is true right after the privacy
     * dialog, false when it was given on an earlier run.
     */
    public void continueStartup(boolean agreedNow) {
        // A user once exited as blacklisted (LOCALISBLACKLIST) is exited again.
        new SplashResultHandler(this).onResult(
                AppUtils.getAnswerPrefs().getBoolean("LOCALISBLACKLIST", false) ? 1 : 0);
        // The SDKs are started after the blacklist result has been handed on, whatever that result
        // was.
        initSdk();
    }

    /** Starts the SDKs, then the start check, whose answer reaches SplashStartHandler. */
    public void initSdk() {
        // The SDKs are started before the check because the check's handler routes according to
        // whether they are up.
        new SdkStarter().initSdk(getApplication());
        CaptchaHelper.startCheck(this, new SplashStartHandler(this));
    }

    /** Both SDKs are up after the start-exception dialog: on to the main screen. */
    public void onSdkReady() {
        navigateToMain();
    }

    public void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack.
        finish();
    }

    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
