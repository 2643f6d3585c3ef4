/*
 * Runs the captcha flow against Backend. Strikes are inserted through CaptchaDao, and the main
 * looper is idled so the strike count is checked. Once a strike type passes the count in its
 * config, a captcha WebDialog is shown, and its token is checked through an HTTP request whose
 * result is handled by CaptchaVerifier. setUp installs one config and registers a start check,
 * whose answers are collected in startChecks. A passed check clears the pending rows and, when a
 * start check waits, answers it with the strike type. A failed one shows a failure toast and a
 * fresh captcha.
 */
package com.pelrimex.xianqdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.TokenRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.captcha.CaptchaManager;
import app.captcha.data.CaptchaDao;
import app.captcha.data.CaptchaHelper;
import app.captcha.data.CaptchaVerifier;
import app.captcha.http.HttpCallback;
import app.captcha.ui.CaptchaTipDialog;
import app.captcha.util.WebDialog;
import app.util2.AppUtils;
import backend.Backend;

/** Job 14: strikes past a config show the captcha; its token is checked with the backend. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {

    /**
     * Matches the ConfigID in the config below, so strikes of this type are counted against it.
     */
    private static final int TYPE = 3;
    private Activity activity;
    private CaptchaDao dao;
    /**
     * Each answer the start check gives is appended here. 0 means nothing was due, and TYPE means
     * a captcha of that type was passed first.
     */
    private final List<Integer> startChecks = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        // A config for type 3 with a window of 10 minutes and a repeat count of 3. Three fresh
        // null-detail strikes of this type are enough to show the captcha (see
        // strikeUntilCaptcha).
        CaptchaHelper.configJson = "[{\"ConfigID\":3,\"ConfigName\":\"video\",\"Minutes\":10,"
                + "\"RepeatCounts\":3,\"TriggerID\":7,\"TriggerType\":2}]";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dao = CaptchaHelper.getDao(activity);
        // Registers the start check before any strike, so the first test can see it answered at
        // once with 0.
        CaptchaHelper.startCheck(activity, startChecks::add);
    }

    @Test
    public void strikesShowCaptchaAndRightTokenClearsThemWithoutAnsweringTheStartCheckAgain() {
        assertEquals(List.of(0), startChecks); // nothing due: answered at once
        WebDialog captcha = strikeUntilCaptcha();
        // The tip dialog is shown before the captcha, and it has been hidden by the time the
        // captcha is up.
        CaptchaTipDialog tip = CaptchaManager.instance.dialog;
        assertTrue(ShadowDialog.getShownDialogs().contains(tip));
        assertFalse(tip.isShowing()); // gone once the captcha shows

        captcha.findViewById(R.id.captcha_verify).performClick();
        // Verification runs through an HTTP round trip, so the test waits for both signs: the
        // captcha closed and no pending verify left.
        waitFor(() -> !captcha.isShowing() && dao.getUncompleteVerifies().length == 0);

        // A passed captcha also deletes the strike rows, so counting starts again from zero.
        assertEquals(0, count("select count(1) from captcha"));
        assertEquals(List.of(0), startChecks); // answered before: no second main screen
    }

    @Test
    public void captchaClosedUnpassedShowsAtTheNextStartCheckAndAnswersIt() throws Exception {
        WebDialog captcha = strikeUntilCaptcha();
        captcha.findViewById(R.id.captcha_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(captcha.isShowing());
        assertEquals(2, dao.getUncompleteVerifies().length); // still pending

        Thread.sleep(1100); // validates closer than 1 s apart are refused
        CaptchaHelper.startCheck(activity, startChecks::add); // the next start
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // The pending verify left by the closed captcha makes the next start check show the
        // captcha again instead of answering.
        assertTrue(again instanceof WebDialog && again.isShowing());
        assertEquals(List.of(0), startChecks); // waits for the captcha

        again.findViewById(R.id.captcha_verify).performClick();
        waitFor(() -> startChecks.size() == 2);
        // After the pass, the waiting check is answered with the strike type and the pending check
        // is cleared. The list becomes [0, 3].
        assertEquals(List.of(0, TYPE), startChecks);
        assertNull(CaptchaHelper.pendingStartCheck);
    }

    @Test
    public void wrongTokenShowsFailureAndCaptchaAgain() throws Exception {
        WebDialog captcha = strikeUntilCaptcha();
        Thread.sleep(1100); // the user takes a while; validates closer than 1 s apart are refused
        // The user's answer comes back with a token the service never issued.
        new TokenRequest(Captcha.ᝂ(), captcha).new TokenResult("forged-token").run();
        waitFor(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast())
                && ShadowDialog.getLatestDialog() != captcha && ShadowDialog.getLatestDialog().isShowing());

        assertNotSame(captcha, ShadowDialog.getLatestDialog());
        // A failed check keeps the three strike rows, and the start check gets no second answer.
        assertEquals(3, count("select count(1) from captcha"));
        assertEquals(List.of(0), startChecks);
    }

    @Test
    public void strikesCountPerWindowAndDetailAndShowsAreFiveSecondsApart() throws Exception {
        // This row lies 11 minutes back, outside the 10-minute window, so it never counts.
        dao.database.execSQL("insert into captcha (strikeType,timeStamp) values(?,?)",
                new Object[]{TYPE, System.currentTimeMillis() - 11 * 60 * 1000});
        dao.insert(activity, TYPE, "a");
        dao.insert(activity, TYPE, "a");
        dao.insert(activity, TYPE, "b");
        dao.insert(activity, 4, null); // no config for this type
        shadowOf(Looper.getMainLooper()).idle();
        // Three strikes of this type tagged "a", "a" and "b", plus the type-4 one, raise no
        // captcha. Three null-detail strikes in strikeUntilCaptcha do, so the detail affects the
        // count as well as the type.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, dao.getUncompleteVerifies().length);

        dao.insert(activity, TYPE, null); // 4 of this type within 10 minutes
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof WebDialog && first.isShowing());
        // Once the captcha shows, two verifies are pending.
        assertEquals(2, dao.getUncompleteVerifies().length);

        first.dismiss();
        dao.insert(activity, TYPE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing()); // within 5 s of the last one: not shown

        // Moving the last show time back 5000 ms lets the next strike pass the five-second gap
        // without the test waiting five seconds.
        CaptchaManager.lastValidateTime -= 5000;
        Thread.sleep(1100); // validates closer than 1 s apart are refused
        dao.insert(activity, TYPE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passedCheckIsForwardedWithNoStartCheckWaiting() {
        strikeUntilCaptcha(); // a pending row; the start check was answered at once
        // Registering the token with Backend makes the server accept it.
        Backend.captchaTokens.add("issued");
        List<String> results = new CopyOnWriteArrayList<>();
        AppUtils.startHttpRequest(activity, "https://callback.captcha.example/service/checkVerifyCode",
                "validate=issued", new CaptchaVerifier(activity, TYPE, collect(results)));
        waitFor(() -> dao.getUncompleteVerifies().length == 0 && !results.isEmpty());
        // An accepted token forwards the server's answer "true".
        assertEquals(List.of("true"), results);
    }

    @Test
    public void checkTheServerRefusesIsShownAsFailed() {
        List<String> results = new CopyOnWriteArrayList<>();
        AppUtils.startHttpRequest(activity, "https://callback.captcha.example/service/none",
                "validate=issued", new CaptchaVerifier(activity, TYPE, collect(results)));
        waitFor(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // A path the server does not serve shows the failure toast and forwards an empty response.
        assertEquals(List.of(""), results);
    }

    /**
     * A callback that records each successful response and ignores errors. The callers pass a
     * CopyOnWriteArrayList, because waitFor reads the list while the request's thread may be
     * adding to it.
     */
    private static HttpCallback collect(List<String> results) {
        return new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                results.add(response);
            }

            @Override
            public void onError(Exception exception) {
            }
        };
    }

    /**
     * Inserts three strikes of TYPE with no detail, idling after each so the count check runs. It
     * then requires that the latest dialog is a showing WebDialog; inserts that fail also fail the
     * test.
     */
    private WebDialog strikeUntilCaptcha() {
        for (int i = 0; i < 3; i++) {
            assertTrue(dao.insert(activity, TYPE, null));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebDialog && dialog.isShowing());
        return (WebDialog) dialog;
    }

    /**
     * Reads a single count from the captcha table. The cursor is closed by try-with-resources even
     * if the read throws.
     */
    private int count(String sql) {
        try (Cursor cursor = dao.database.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * Polls at most 200 times, 25 ms apart, for about 5 s in all. It idles the main looper on each
     * pass, so callbacks posted from the HTTP threads run. The final assert fails the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
