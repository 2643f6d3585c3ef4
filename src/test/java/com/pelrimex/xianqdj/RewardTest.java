/*
 * Runs the reward flows end to end against the backend started in setUp. A tap on the gold box or
 * the spin opens its dialog, and that dialog's button plays a reward video through the ad SDK. The
 * ad events are logged to AppLog, and the backend's granted coins and bonus appear in
 * RewardResultDialog and in the balances. Other tests cover an ad error while offline, how
 * AdVideoHelper picks a reward slot from the ipu count and review mode, and which activity owns
 * the test-mode ad dialog. Dialogs are read with ShadowDialog.getLatestDialog, so the order of
 * taps decides which dialog is read.
 */
package com.pelrimex.xianqdj;

import static com.pelrimex.xianqdj.Screens.click;
import static com.pelrimex.xianqdj.Screens.idle;
import static com.pelrimex.xianqdj.Screens.launch;
import static com.pelrimex.xianqdj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.tabs.TabLayout;
import com.pelrimex.xianqdj.ui.activity.MainActivity;
import com.renmetia.android.sdk.XSAdSdk;
import com.renmetia.android.sdk.adcenter.AdConfig;
import com.renmetia.android.sdk.adcenter.AdVideoHelper;
import com.renmetia.android.sdk.dialog.TextWatchAdDialog;
import com.renmetia.android.sdk.utils.SPUtilAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.dialog.CircleRewardDialog;
import app.dialog.RewardDialog;
import app.dialog.RewardResultDialog;
import app.startup.SdkStarter;
import app.util2.DeviceInfo;
import backend.Backend;

/** Job 8: the gold box and the spin, their reward videos, and the reward they end in. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    @Before
    public void setUp() {
        Backend.start();
        // the SDKs as the splash starts them: the ad SDK, then (SdkInitCallback) the drama SDK
        new SdkStarter().initSdk(RuntimeEnvironment.getApplication());
        idle();
        // Idle lets the ad SDK's start callback run, and the test stops here if that start did not
        // succeed.
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void boxPlaysRewardVideoAndShowsTheCoinsTheBackendAdded() throws Exception {
        MainActivity main = launch();
        TextView hbAmount = main.findViewById(R.id.draw_hb_amount);
        // The draw balance starts at "0" for the fresh user, so its later value is exactly what
        // this reward added.
        assertEquals("0", hbAmount.getText().toString());
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 我的 is shown
        idle();

        click(main.findViewById(R.id.draw_box));
        // The latest dialog is read right after each tap: the box dialog now, and the ad screen
        // after the next tap.
        RewardDialog box = (RewardDialog) ShadowDialog.getLatestDialog();
        click(box.adButton);
        // the preloaded reward video plays on its own screen (the user taps its bar), then ends
        assertTrue(XSAdSdk.adIsShowing);
        Dialog adScreen = ShadowDialog.getLatestDialog();
        assertNotSame(box, adScreen);
        // The bar is the second child of the first child of the ad screen's content root; tapping
        // it is the click that the report check below expects.
        click(((ViewGroup) ((ViewGroup) adScreen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1));
        // Six seconds of looper time are given for the video to end and the box dialog to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(box.isShowing());
        // its load, show and click reached ADReportPresenter, which reports them to AppLog
        StringBuilder reports = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) reports.append(item.msg).append('\n');
        // Each of states 1, 3 and 4 must appear as the start of an ad_report payload among the
        // messages logged under the AppLog tag.
        for (int state : new int[]{1, 3, 4}) {
            assertTrue(reports.toString().contains("ad_report {\"ad_state\":" + state + ","));
        }

        // The result dialog comes from work on other threads, so waitFor polls for it with real
        // sleeps and looper idles.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardResultDialog);
        RewardResultDialog result = (RewardResultDialog) ShadowDialog.getLatestDialog();
        Backend.User user = Backend.user(DeviceInfo.getTdidOrUdid());
        assertTrue(result.isShowing());
        assertEquals(2, result.type);
        // Both rows show the amounts the backend last granted, with a plus sign and in plain
        // notation, not exponent notation.
        assertEquals("+" + user.lastCoins.toPlainString(), result.coinsText.getText().toString());
        assertEquals("+" + user.lastBonus.toPlainString(), result.bonusText.getText().toString());
        // the coins went to 红包 and the bonus to 零钱, as the rows say
        assertEquals("红包", ((TextView) ((ViewGroup) result.coinsText.getParent()).getChildAt(1)).getText().toString());
        assertEquals("零钱", ((TextView) ((ViewGroup) result.bonusText.getParent()).getChildAt(1)).getText().toString());
        // the balances on the main screen and on 我的 grew by them
        assertEquals(user.lastCoins.stripTrailingZeros().toPlainString(), hbAmount.getText().toString());
        View center = main.persionCenterFragment.getView();
        assertEquals(hbAmount.getText().toString(), ((TextView) center.findViewById(R.id.pc_hb_amount)).getText().toString());
        assertEquals(user.lastBonus.stripTrailingZeros().toPlainString(),
                ((TextView) center.findViewById(R.id.pc_wx_amount)).getText().toString());
        // no close button: it goes after a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(result.isShowing());
    }

    @Test
    public void adErrorResumesAndPostsNothingThenAShowWaitsForItsLoad() throws Exception {
        // The user's reward count is taken before anything happens, so the offline spin can be
        // shown to have posted nothing.
        int rewards = Backend.user(DeviceInfo.getTdidOrUdid()).rewards;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With a null active network the app sees no connection, so the spin's video cannot load.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = launch();

        // offline the spin's video cannot load: the dialog closes, the draw video resumes, nothing is posted
        click(main.findViewById(R.id.draw_circle));
        CircleRewardDialog spin = (CircleRewardDialog) ShadowDialog.getLatestDialog();
        click(spin.rewardButton);
        assertFalse(spin.isShowing());
        assertFalse(XSAdSdk.adIsShowing);
        // The spin dialog is still the latest dialog, so neither an ad screen nor a result dialog
        // opened after it.
        assertSame(spin, ShadowDialog.getLatestDialog());
        // A short real sleep gives any post made from another thread time to reach the backend
        // before the count is compared.
        Thread.sleep(200);
        assertEquals(rewards, Backend.user(DeviceInfo.getTdidOrUdid()).rewards);

        // online again, a video with nothing cached is loaded and then played
        shadowOf(cm).setActiveNetworkInfo(online);
        click(main.findViewById(R.id.draw_box));
        RewardDialog box = (RewardDialog) ShadowDialog.getLatestDialog();
        // Nothing was preloaded while offline, so this tap has to load a video before showing it;
        // adIsShowing confirms the show followed the load.
        click(box.adButton);
        assertTrue(XSAdSdk.adIsShowing);
    }

    @Test
    public void slotChoiceFollowsIpuCountAndReviewMode() {
        AdConfig.initIPU(2, false);
        launch(); // preloads slots 1 and 3 while under the ipu count
        AdVideoHelper helper = AdVideoHelper.getInstance();
        // While the ipu count is not yet reached, slot 3 is the one served.
        assertSame(AdVideoHelper.getRewardVideoAdManage3(), helper.getAdVideoService());

        // Two slot 3 views bring the count to the ipu count of 2.
        SPUtilAd.addReward3AdTimes();
        SPUtilAd.addReward3AdTimes();
        // ipu count reached: slot 3 is out, loaded slot 1 beats unloaded slot 2
        assertSame(AdVideoHelper.getRewardVideoAdManage1(), helper.getAdVideoService());

        AdConfig.initIPU(2, true);
        // With the second argument set to true, slot 3 is served again even though the count has
        // been reached.
        assertSame(AdVideoHelper.getRewardVideoAdManage3(), helper.getAdVideoService());
    }

    @Test
    public void testModeAdShowsOnTheScreenThatAsksForIt() throws Exception {
        // Writing projecttest into the ad SDK's preferences makes the box show a TextWatchAdDialog
        // instead of a video, and commit writes it before the first activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(SPUtilAd.CONFIG_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("projecttest", true).commit();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The same flow runs on the first MainActivity, then on a second one built after the first
        // is destroyed.
        for (ActivityController<MainActivity> screen : java.util.List.of(first,
                Robolectric.buildActivity(MainActivity.class))) {
            if (screen != first) {
                // The first screen is fully destroyed before the second is set up, so any context
                // kept from it would belong to a finished activity.
                first.pause().stop().destroy();
                screen.setup();
                idle();
            }
            click(screen.get().findViewById(R.id.draw_box));
            click(((RewardDialog) ShadowDialog.getLatestDialog()).adButton);
            TextWatchAdDialog ad = (TextWatchAdDialog) ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            // built on the screen that asks, not on one that has gone
            assertSame(screen.get(), ((ContextWrapper) ad.getContext()).getBaseContext());
            click(ad.close_show_ad);
            // Closing the test ad still ends in the reward result, which is awaited before the
            // next pass.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardResultDialog);
        }
    }
}

