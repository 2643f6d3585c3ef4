/*
 * Covers the start path. SplashActivity asks for consent with a privacy DialogFragment whose links
 * open BrowserActivity: agreeing stores consent and routes on, while declining finishes the
 * splash. The consent dialog's window takes the width and height set on it each time it starts.
 * State 1 from the start check shows GameStartExceptionDialog, and LoginActivity opens
 * MainActivity once, only after both SDKs are up. Each test reads started activities from the
 * application's shadow one intent per call and advances simulated time with idle.
 */
package com.pelrimex.xianqdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelrimex.xianqdj.dialog.DialogFragment;
import com.pelrimex.xianqdj.dialog.GameStartExceptionDialog;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.LoginActivity;
import com.pelrimex.xianqdj.ui.activity.MainActivity;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.listener.SplashStartHandler;
import app.startup.SdkStarter;
import app.storage.SpUtils;
import app.util2.ClickThrottle;
import app.util2.SessionState;

/** Jobs 1-3 on the screens: splash consent, the splash's start check and routing (job 2), the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the tap throttles keep the last tap time statically; a new process starts without one
        ClickThrottle.lastClickTime = -10_000;
        SessionState.lastClickTime = -10_000;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(View view) {
        view.performClick();
        // Half a second of looper time after each tap lets the work the tap posted run.
        idle(500);
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns the class name or null and consumes the intent, so repeated calls see each
        // started screen once.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeReachesMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle(0) runs only what is already due, which is enough for the splash to have shown its
        // dialog.
        idle(0);
        assertTrue(splash.privacyDialog.getDialog().isShowing());
        View dialogView = splash.privacyDialog.requireView();

        click(dialogView.findViewById(R.id.privacy_policy_link));
        // Each link starts its own page; the first intent is read here and the second by
        // nextStarted, so neither is left over for later checks.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        click(dialogView.findViewById(R.id.privacy_agreement_link));
        assertEquals(BrowserActivity.class.getName(), nextStarted());

        click(dialogView.findViewById(R.id.privacy_agree));
        // Agreeing stores yinsi as 1 and consent_state as 0 and finishes the splash; before that,
        // yinsi reads its default of 0.
        assertEquals(1, SpUtils.getInt("yinsi", 0));
        assertEquals(0, SpUtils.getInt("consent_state", -1));
        assertTrue(splash.isFinishing());
        // the SDKs answer on the main looper after the start check: the login screen waits for them
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(TTAdSdk.isInitSuccess() && DPSdk.isStartSuccess());
        // Robolectric records started activities but does not launch them, so the login screen is
        // built by hand and then given 1500 ms to start MainActivity.
        Robolectric.buildActivity(LoginActivity.class).setup();
        idle(1500);
        assertEquals(MainActivity.class.getName(), nextStarted());

        // consent is asked once: the next start goes straight on, to main now that both SDKs are up
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With yinsi stored, the second splash creates no privacy dialog and starts MainActivity
        // at once.
        assertNull(again.privacyDialog);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void consentDialogSitsCentredAndTakesTheSizeItIsGiven() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(0);
        DialogFragment dialog = controller.get().privacyDialog;
        Window window = dialog.getDialog().getWindow();
        assertEquals(Gravity.CENTER, window.getAttributes().gravity);

        // set to fill the width and wrap its height, it gets just that when it starts again
        dialog.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        controller.pause().stop().restart().resume();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, window.getAttributes().height);
        // Swapping the values shows that width and height are applied separately rather than as
        // one fixed shape.
        dialog.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.height = ViewGroup.LayoutParams.MATCH_PARENT;
        controller.pause().stop().restart().resume();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, window.getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.getAttributes().height);
    }

    @Test
    public void declineFinishesSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        // Declining finishes the splash, leaves yinsi at 0 and starts no screen.
        click(splash.privacyDialog.requireView().findViewById(R.id.privacy_decline));
        assertTrue(splash.isFinishing());
        assertEquals(0, SpUtils.getInt("yinsi", 0));
        assertNull(nextStarted());
    }

    @Test
    public void startCheckStateOneShowsExceptionDialogAndContinueGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The SDKs are started first; going on after the dialog then routes to MainActivity, as
        // the last assert checks.
        new SdkStarter().initSdk(app);
        idle(0);

        // State 1 goes straight to the handler, which shows the exception dialog and starts
        // nothing until continue is tapped.
        new SplashStartHandler(splash).onStartChecked(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameStartExceptionDialog);
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());

        click(((GameStartExceptionDialog) dialog).continueBtn);
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void loginOpensMainOnceAfterBothSdksAreUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View freeLogin = login.findViewById(R.id.tv_free_login);
        // Two taps while the SDKs are down start nothing and keep the login screen open, even
        // after two more seconds.
        click(freeLogin);
        click(freeLogin);
        idle(2000);
        assertNull(nextStarted());
        assertFalse(login.isFinishing());

        // Once both SDKs start, MainActivity is started exactly once, so the double tap above
        // queued no second launch.
        new SdkStarter().initSdk(app);
        idle(3000);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        assertTrue(login.isFinishing());
    }
}
