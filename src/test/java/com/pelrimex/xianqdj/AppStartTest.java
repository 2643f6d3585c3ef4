/*
 * Checks what the application's start leaves behind and how the tracked stack of open screens
 * follows screens as they open and close. Robolectric builds the application from the manifest
 * before each test, so the first test only reads the static fields that start fills: the
 * application instance, the initializer's and SDK config's context, the module registry entry and
 * the public key. The second test opens a browser screen over the FAQ screen, then drives both
 * lifecycles by hand and reads the stack holders after each step.
 */
package com.pelrimex.xianqdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.CommonProblemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.security.PublicKey;

import app.data.config.GameTimeTracker;
import app.reward.ui.ActivityStack;
import app.sdk.base.SdkConfig;
import app.startup.AppInitializer;
import app.startup.ModuleRegistry;
import app.startup.ShareUrls;
import app.util2.ActivityStackHolder;
import app.util2.RsaEncryptor;

/** Job 2 in the process: AppApplication's start (initializer, public key), and the stack of open screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartRunsInitializerAndLoadsPublicKey() throws Exception {
        // Robolectric created AppApplication from the manifest and ran its onCreate
        // (which survives the missing native library).
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppApplication.instance);

        // init ran for this application
        assertSame(app, AppInitializer.application);
        assertSame(app, SdkConfig.context);
        // The registry is keyed by class name, so this lookup finds the tracker only if start
        // registered it under exactly GameTimeTracker's name.
        assertTrue(ModuleRegistry.modules.get(GameTimeTracker.class.getName()) instanceof GameTimeTracker);

        // the public key was loaded (and its asset copied) at start, and the app's encryptor uses it
        PublicKey key = AppApplication.publicKey;
        assertNotNull(key);
        assertSame(key, AppApplication.getPublicKey());
        assertEquals("RSA", key.getAlgorithm());
        // A non-empty copy in the cache directory shows that the asset step ran during start and
        // did more than create an empty file.
        assertTrue(new File(app.getCacheDir(), "msyblogo.png").length() > 0);
        // Encrypting a sample parameter shows that the loaded key is usable by RsaEncryptor and
        // not merely present.
        assertFalse(RsaEncryptor.encrypt("phoneId=1", key).isEmpty());
    }

    @Test
    public void finishedScreenLeavesTheStack() {
        ActivityController<CommonProblemActivity> faq =
                Robolectric.buildActivity(CommonProblemActivity.class).setup();
        // a screen opens the user agreement as the app's links do
        BrowserActivity.start(faq.get(), "用户协议", ShareUrls.getAgreementUrl());
        // Under Robolectric, BrowserActivity.start only records the intent, so the browser is then
        // built from that same intent and sees the url extra it carries.
        Intent next = shadowOf(faq.get()).getNextStartedActivity();
        assertEquals(ShareUrls.getAgreementUrl(), next.getStringExtra("url"));
        ActivityController<BrowserActivity> browser =
                Robolectric.buildActivity(BrowserActivity.class, next).setup();

        assertSame(browser.get(), ActivityStackHolder.getTopActivity());
        assertSame(browser.get(), AppInitializer.getCurrentActivity());

        // Robolectric did not pause the FAQ screen when the browser was set up, so it is paused
        // here to make its later resume a real transition. The remaining calls follow the
        // platform's order for going back: the finishing screen pauses, the one below resumes, and
        // then the finishing one stops and is destroyed.
        browser.get().finish();
        faq.pause();
        browser.pause();
        faq.resume();
        browser.stop().destroy();

        // Every tracker must drop the destroyed browser: the raw list, the top entry, the lookup
        // by class and the current activity all fall back to the FAQ screen.
        assertFalse(ActivityStack.activities.contains(browser.get()));
        assertSame(faq.get(), ActivityStackHolder.getTopActivity());
        assertSame(faq.get(), ActivityStackHolder.getActivity(CommonProblemActivity.class));
        assertSame(faq.get(), AppInitializer.getCurrentActivity());
    }
}
