/*
 * Covers the config request made by CheckConfLoader and the other loaders against Backend. The
 * tests check: the device flags that the SDK start stores under prinfo and that travel in the
 * request body and in the isRoot header; the encrypted cache that a new loader reads in its
 * constructor; retries after network failure; and how JsonResponseHandler routes an answer, either
 * setting the GameTimeTracker clock or reaching onFailure. Loads are asynchronous, so waitFor
 * polls for needLoad or a counter to change.
 */
package com.pelrimex.xianqdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.data.config.CheckConfLoader;
import app.data.config.ConfigLoader;
import app.data.config.FaqConfigLoader;
import app.data.config.GameTimeTracker;
import app.data.config.JsonResponseHandler;
import app.sdk.base.DefaultSdk;
import app.sdk.base.SdkBase;
import app.startup.ModuleRegistry;
import app.startup.SdkStarter;
import app.util.AppUtils;
import app.util2.DeviceInfo;
import app.util2.EmptyRequestCallback;
import backend.Backend;

/** Jobs 15 and 16: the config request, its cache and retries, and the device flags it carries. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    @Before
    public void setUp() {
        // Each test starts Backend, so loaders have a server to reach. The failure test stops it
        // and starts it again itself.
        Backend.start();
    }

    @Test
    public void configRequestCarriesDeviceFlagsAndItsAnswerIsCachedForTheNextLoader() throws Exception {
        // the SDK start (as the splash runs it) ends in SdkInitCallback.success, which starts
        // HookDetectThread; the flags it stores go out with the requests
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences common = app.getSharedPreferences("xsbusisdk_common", 0);
        // The SDK start posts work, so the main looper is idled before the test waits for the flag
        // check to write prinfo.
        new SdkStarter().initSdk(app);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> common.contains("prinfo"));
        String prinfo = common.getString("prinfo", "");
        // Four 0/1 flags joined by colons, for example 1:0:0:0.
        assertTrue(prinfo, prinfo.matches("[01]:[01]:[01]:[01]"));

        CheckConfLoader loader = new CheckConfLoader();
        loader.load();
        // onLoaded clears needLoad, so waiting for it to turn false means the answer has been
        // parsed into data.
        waitFor(() -> !loader.needLoad); // onLoaded ran
        assertEquals("0", loader.data.code);
        // the stand-in got the signed request with the flags in mobileInfo.report and the summary
        assertTrue(Backend.configRequests.stream().anyMatch(body ->
                JSON.parseObject(body.get("mobileInfo").getAsString()).getString("report").startsWith(prinfo + ":")
                        && body.get("ab").getAsString().contains("," + prinfo + ",")));

        // cached encrypted under the data type; the next loader's constructor restores it
        String cached = AppUtils.aesDecrypt(AppUtils.getPrefs()
                .getString(AppUtils.aesEncrypt(SdkBase.class.toString(), "KEY_ABU"), null), "");
        // The key is SdkBase's class string encrypted with AppUtils.aesEncrypt, and the value is
        // decrypted with the matching aesDecrypt. The cached answer's flag must equal the device's
        // random id.
        JSONObject data = JSON.parseObject(cached).getJSONObject("data");
        assertEquals(String.valueOf(DeviceInfo.getRandomId()), data.getString("flag"));
        // The new loader gets code "0" without load(), so the value can only come from the cache
        // read in its constructor.
        CheckConfLoader next = new CheckConfLoader();
        assertEquals("0", next.data.code);

        // the app's Retrofit client sends the root check as the isRoot header
        Backend.lastHeaders.remove("/msyb");
        // Any old /msyb headers are removed first, so the wait below only succeeds on this
        // request.
        AppUtils.getWithCallback("https://log.tracker.example:8082/msyb?usercode=1&type=msybverify", "",
                new EmptyRequestCallback());
        waitFor(() -> Backend.lastHeaders.containsKey("/msyb"));
        // isRoot is the first flag as a boolean: prinfo 1:0:0:0 gives "true", and 0:1:1:0 gives
        // "false".
        assertEquals(String.valueOf(prinfo.startsWith("1")), Backend.lastHeaders.get("/msyb").getFirst("isRoot"));
    }

    @Test
    public void networkFailureRetriesThreeTimesThenFails() throws Exception {
        AtomicInteger failed = new AtomicInteger();
        // Overriding onFailed counts the loader's final failure.
        CheckConfLoader loader = new CheckConfLoader() {
            @Override
            public void onFailed() {
                failed.incrementAndGet();
            }
        };
        Backend.stop(); // nothing listens on alb.service.example:443 now
        try {
            loader.load();
            waitFor(() -> failed.get() == 1);
        } finally {
            // Backend is restarted in finally, so later tests have a server even when this wait
            // fails.
            Backend.start();
        }
        // retryCount ends at 0 after three tries, while onFailed ran only once.
        assertEquals(0, loader.retryCount); // three tries, each failure counted
        assertTrue(loader.needLoad);
        assertNull(loader.data);
    }

    @Test
    public void configAnswerSetsTheServerClock() throws Exception {
        GameTimeTracker tracker = (GameTimeTracker) ModuleRegistry.modules.get(GameTimeTracker.class.getName());
        CheckConfLoader loader = new CheckConfLoader();
        loader.load();
        waitFor(() -> !loader.needLoad);
        // the first answer that carries the server time starts the day counter
        assertFalse(tracker.firstStart);
        // The first answer stored the day start under GAME_TIME_TTL, and the tracker treats that
        // stored time as today.
        assertTrue(tracker.isSameDay(AppUtils.getLongPref("GAME_TIME_TTL", 0)));

        // an answer whose timeStamp lies a day ahead of the device: the game day follows the server
        long serverTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        // The handler is fed an answer directly, without HTTP. A success answer whose timeStamp is
        // a day ahead of the device sets the tracker's clock from the server.
        new JsonResponseHandler(loader, new ConfigLoader.LoadCallback<SdkBase>() {
            @Override
            public void onSuccess(String path, SdkBase data, String json) {
            }

            @Override
            public void onFailure(String path, int code, String msg) {
            }
        }, "check/conf").onSuccess("{\"code\":\"0\",\"timeStamp\":" + serverTime + "}");
        // Game time follows the server within 10 s. The game day is now the server's day, so the
        // device's own time counts as another day.
        assertTrue(Math.abs(tracker.getGameTime() - serverTime) < 10_000);
        assertTrue(tracker.isSameDay(serverTime));
        assertFalse(tracker.isSameDay(System.currentTimeMillis()));
    }

    @Test
    public void answerWithAFailureCodeReachesOnFailure() {
        AtomicInteger failures = new AtomicInteger();
        // The HTTP call succeeded, but code "1" in the body sends the handler to onFailure exactly
        // once.
        new JsonResponseHandler(new FaqConfigLoader(), new ConfigLoader.LoadCallback<DefaultSdk>() {
            @Override
            public void onSuccess(String path, DefaultSdk data, String json) {
            }

            @Override
            public void onFailure(String path, int code, String msg) {
                failures.incrementAndGet();
            }
        }, "dfdr/kfConfig/v2").onSuccess("{\"code\":\"1\",\"msg\":\"busy\"}");
        assertEquals(1, failures.get());
    }

    /**
     * Polls at most 200 times, 50 ms apart, for about 10 s in all, then asserts once more so a
     * timeout fails the test. Unlike CaptchaTest's version, it never idles the main looper.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
