/*
 * Drives the withdrawal screen from the personal center against the running Backend and checks
 * both the screen and the server's hbOut, wxOut and applies. setUp gives the server user 6 in
 * coins, 1 in bonus and 12 rewards, and mirrors those balances into the app's stored user. open()
 * clicks an entry, reads back the started intent and builds HBWithdrawalActivity from it by hand.
 * The red-packet entry is started for a result, while the WeChat entry is started plainly. A
 * successful red-packet apply hands RESULT_OK back to MainActivity, which then moves its pager to
 * page 0.
 */
package com.pelrimex.xianqdj;

import static com.pelrimex.xianqdj.Screens.click;
import static com.pelrimex.xianqdj.Screens.idle;
import static com.pelrimex.xianqdj.Screens.item;
import static com.pelrimex.xianqdj.Screens.launch;
import static com.pelrimex.xianqdj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrimex.xianqdj.bean.ApplyInfoBean;
import com.pelrimex.xianqdj.bean.ApplyInfoPageBean;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.presenter.HBWithdrawalPresenter;
import com.pelrimex.xianqdj.presenter.WXWithdrawalPresenter;
import com.pelrimex.xianqdj.ui.activity.HBWithdrawalActivity;
import com.pelrimex.xianqdj.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.data.UserStore;
import app.dialog.CloseDialog;
import app.dialog.FinishDialog;
import app.dialog.WithdrawDialog;
import com.pelrimex.xianqdj.dialog.LoginPolicyDialog;
import app.util2.DeviceInfo;
import backend.Backend;

/** Jobs 10 and 11: the red-packet and the WeChat withdrawal, opened from the personal center. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    private MainActivity main;
    private Backend.User server;

    @Before
    public void setUp() {
        // Backend's users are static and outlive a test, so the fields below are reset rather than
        // relying on a fresh server.
        Backend.start();
        Screens.startDramaSdk();
        // the backend's balance as getsharebonus would have left it
        server = Backend.user(DeviceInfo.getTdidOrUdid());
        server.coins = new BigDecimal("6");
        server.bonus = new BigDecimal("1");
        // applyExtractCash subtracts hbOut and wxOut from coins and bonus, so zeroing them makes
        // the server balances exactly 6 and 1.
        server.hbOut = server.wxOut = BigDecimal.ZERO;
        server.applies.clear();
        // applyExtractCash computes level as min(29, 1 + 12/5) = 3, which falls in the 1–5 row
        // with ratio 10; the first test checks both values.
        server.rewards = 12;
        UserBean user = UserStore.getUserBean();
        user.setHb_amount("6");
        user.setWx_amount("1");
        // The app-side balances match the server's 6 and 1, and saving them means a new read of
        // the user sees them too.
        UserStore.saveUserBean();
    }

    /** The personal center's entry, clicked; returns the withdrawal screen it starts. */
    private HBWithdrawalActivity open(int entry, boolean forResult) {
        // Each call launches a new MainActivity, so the second open in the WeChat test starts from
        // a fresh main screen.
        main = launch();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        click(main.persionCenterFragment.getView().findViewById(entry));
        Intent intent;
        if (forResult) {
            // Started activities are only recorded by Robolectric; the request code is read from
            // the record so it can be checked.
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(1001, started.requestCode);
            intent = started.intent;
        } else {
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(HBWithdrawalActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the views are laid out and the lists
        // can be read by item.
        return Robolectric.buildActivity(HBWithdrawalActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void redPacketApplyLowersBalanceAddsRecordAndReturnsToTheatre() throws Exception {
        HBWithdrawalActivity screen = open(R.id.pc_hb_withdrawal, true);
        HBWithdrawalPresenter presenter = screen.presenter;
        // applyInfo is set once the server's page answer has arrived; the level and record
        // assertions need it.
        waitFor(() -> presenter.applyInfo != null);

        assertEquals("6", text(screen, R.id.hb_wd_balance));
        // Three red-packet amounts are offered, the first being 0.3.
        assertEquals(3, presenter.amountList.getAdapter().getItemCount());
        View first = item(presenter.amountList, 0);
        assertEquals("0.3元", text(first, R.id.amountText));
        assertEquals("今日剩余1次", text(first, R.id.remainText));
        // 12 rewards: level 3, in the first ratio row
        assertEquals("当前等级：3级", text(screen, R.id.hb_wd_level));
        assertEquals(3, UserStore.getUserLevel());
        ApplyInfoPageBean above = new ApplyInfoPageBean(); // a level above 29 is read as 29
        above.setLevel("35");
        assertEquals("29", above.getLevel());
        // The five rows come from the five ranges in applyExtractCash; level 3 marks the first row
        // as current.
        assertEquals(5, presenter.levelList.getAdapter().getItemCount());
        assertEquals("1～5级（当前）", text(item(presenter.levelList, 0), R.id.level_range_text));
        assertEquals("10%", text(item(presenter.levelList, 0), R.id.level_ratio_text));
        // No records exist yet, because setUp cleared server.applies and the app's list starts
        // empty.
        assertEquals(0, presenter.recordList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hb_wd_record_empty).getVisibility());

        click(screen.findViewById(R.id.hb_wd_apply));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloseDialog);
        // The apply posts the first amount, 0.3, so the shown balance is 6 − 0.3 = 5.7, and the
        // server's hbOut rises from 0 to 0.3.
        assertEquals("5.7", text(screen, R.id.hb_wd_balance));
        // compareTo is used rather than equals, because BigDecimal equals also compares scale and
        // "5.70" would not equal "5.7".
        assertEquals(0, new BigDecimal("5.7").compareTo(new BigDecimal(UserStore.getUserBean().getHb_amount())));
        ApplyInfoBean applied = UserStore.getUserBean().getApplyInfoList().get(0);
        assertEquals("0.3", applied.getAmount());
        // The record carries today's short date, the same value the second test uses to mark
        // options as used up today.
        assertEquals(UserStore.getShortDate(), applied.getShortdate());
        assertEquals(0, new BigDecimal("0.3").compareTo(server.hbOut));
        View record = item(presenter.recordList, 0);
        assertEquals("0.3元", text(record, R.id.withdrawal_amount));
        assertEquals("审核中", text(record, R.id.withdrawal_status));
        // After one apply the first option shows no uses left for today.
        assertEquals("今日剩余0次", text(item(presenter.amountList, 0), R.id.remainText));

        // its confirm reports the withdrawal and closes; the main screen goes back to the theatre
        click(((CloseDialog) ShadowDialog.getLatestDialog()).closeLayout);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The pager is on page 1 because open() selected the personal-center tab.
        assertEquals(1, pager.getCurrentItem());
        // The screen was never really linked to main, so its result is handed over by hand;
        // passing the screen's own intent lets Robolectric match it to the 1001 request.
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void optionsUsedUpTodayCannotBeChosenAndEndTheScreen() throws Exception {
        // These four records are dated today but exist only on the app side; server.applies stays
        // empty.
        for (String amount : new String[]{"0.3", "1", "1", "5"}) {
            ApplyInfoBean info = new ApplyInfoBean();
            info.setAmount(amount);
            info.setShortdate(UserStore.getShortDate());
            UserStore.getUserBean().getApplyInfoList().add(info);
        }
        UserStore.saveUserBean();
        HBWithdrawalActivity screen = open(R.id.pc_hb_withdrawal, true);
        HBWithdrawalPresenter presenter = screen.presenter;
        View first = item(presenter.amountList, 0);
        // The hint tag marks the first option as used up.
        assertEquals(View.VISIBLE, first.findViewById(R.id.hintTag).getVisibility());
        click(first);
        // After a click on the used-up first option, the selection is at position 3, not 0.
        assertEquals(3, presenter.selectedPosition);

        click(screen.findViewById(R.id.hb_wd_apply));
        // With nothing left today the apply button opens FinishDialog instead of posting to the
        // server.
        FinishDialog dialog = (FinishDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.confirmLayout);
        assertTrue(screen.isFinishing());
        // Confirming this dialog finishes the screen with RESULT_CANCELED, unlike the RESULT_OK of
        // a successful apply.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(0, server.applies.size());
    }

    @Test
    public void aBalanceThatCannotCoverTheAmountIsRefused() throws Exception {
        // the app's own balance is short: nothing is posted
        UserStore.getUserBean().setHb_amount("0.1");
        HBWithdrawalActivity screen = open(R.id.pc_hb_withdrawal, true);
        waitFor(() -> screen.presenter.applyInfo != null);
        click(screen.findViewById(R.id.hb_wd_apply));
        // This toast comes from the app's own check, so no request reaches applyExtractCash.
        assertEquals("红包余额不足，继续看剧赚红包吧", ShadowToast.getTextOfLatestToast());

        // the server's kept balance is short: it refuses, nothing changes
        UserStore.getUserBean().setHb_amount("6");
        // With coins at 0.2 and hbOut at 0, the server balance cannot cover the amount.
        // applyExtractCash returns "余额不足，无法提现" before it touches hbOut or applies.
        server.coins = new BigDecimal("0.2");
        click(screen.findViewById(R.id.hb_wd_apply));
        // The presenter's applying flag is cleared once the answer is handled, so this wait covers
        // the whole round trip.
        waitFor(() -> !screen.presenter.applying);
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast());
        assertEquals("6", UserStore.getUserBean().getHb_amount());
        assertTrue(UserStore.getUserBean().getApplyInfoList().isEmpty());
        assertEquals(0, server.applies.size());
        // A refused apply leaves the screen open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weChatWithdrawalListAppliesOnceForEntryZeroAndItsDialogReturns() throws Exception {
        // The WeChat entry is started without a result, so open() reads the plain started intent.
        HBWithdrawalActivity screen = open(R.id.pc_wx_withdrawal, false);
        WXWithdrawalPresenter wx = screen.presenter.wxPresenter;
        assertNotNull(wx);
        assertEquals("微信提现", text(screen, R.id.hb_wd_title));
        // The WeChat balance shows the 1 from setUp, and the level section is hidden for this
        // type.
        assertEquals("1", text(screen, R.id.hb_wd_balance));
        assertEquals(View.GONE, screen.findViewById(R.id.hb_wd_level_layout).getVisibility());
        // Six WeChat amounts are offered; the first, 0.3, is preselected.
        assertEquals(6, wx.adapter.getItemCount());
        assertEquals("0.3元", text(item(wx.amountList, 0), R.id.item_moeny));
        assertEquals(0, wx.selectedPosition);

        // paying to WeChat needs a bound WeChat account first
        click(screen.findViewById(R.id.hb_wd_apply));
        // The user has no nickname or head url yet, so the apply asks for a WeChat binding instead
        // of posting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginPolicyDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // With a nickname and head url set on the user, the later clicks on the apply button go on
        // to the network.
        UserStore.getUserBean().setNickname("微信用户");
        UserStore.getUserBean().setHeadurl("https://callback.service.example/head/1.png");
        // stop() closes every port but keeps Backend's state. The finally block reopens the ports
        // even if the wait fails, so the following steps and tests still have a server.
        Backend.stop(); // a network error: the button works again afterwards
        try {
            click(screen.findViewById(R.id.hb_wd_apply));
            waitFor(() -> "提现失败，请检查网络状态".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.start();
        }
        // The apply now succeeds: wxOut goes from 0 to 0.3, and the shown balance is 1 − 0.3 =
        // 0.7.
        click(screen.findViewById(R.id.hb_wd_apply));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawDialog);
        assertEquals("0.7", text(screen, R.id.hb_wd_balance));
        // The stored user now records that a WeChat withdrawal was made, and that flag is what
        // locks entry 0 on the next open.
        assertTrue(UserStore.getUserBean().isIs_wx_apply());
        assertEquals(0, new BigDecimal("0.3").compareTo(server.wxOut));
        click(((WithdrawDialog) ShadowDialog.getLatestDialog()).confirmLayout);
        assertTrue(screen.isFinishing());

        // opened again, the first withdrawal is locked
        HBWithdrawalActivity again = open(R.id.pc_wx_withdrawal, false);
        WXWithdrawalPresenter wx2 = again.presenter.wxPresenter;
        // On reopening, the selection starts at position 1 because entry 0 is locked.
        assertEquals(1, wx2.selectedPosition);
        View entry0 = item(wx2.amountList, 0);
        assertEquals(View.VISIBLE, entry0.findViewById(R.id.ck_status).getVisibility());
        click(entry0);
        // Clicking the locked entry leaves the selection at position 1.
        assertEquals(1, wx2.selectedPosition);
    }
}
