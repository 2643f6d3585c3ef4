/*
 * Drives the drama player, its episode lock and dialogs, and the watch history. Before each test,
 * Screens.startDramaSdk runs. Players are then built from intents that carry key_drama and
 * key_drama_index. Playback time is simulated by advancing the main looper's clock, and the
 * episode a player shows is read from its DPDramaDetailFragment. The unlock list and the juji
 * balance live in UserStore's user bean, which the tests edit and save before opening a player.
 * Expected tags have the form drama id, then id×1000 plus the episode, then the episode: drama
 * 1003, episode 4 gives 1003_1003004_4.
 */
package com.pelrimex.xianqdj;

import static com.pelrimex.xianqdj.Screens.click;
import static com.pelrimex.xianqdj.Screens.idle;
import static com.pelrimex.xianqdj.Screens.item;
import static com.pelrimex.xianqdj.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDramaDetailFragment;
import com.pelrimex.xianqdj.bean.UnLockBean;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.presenter.DramaApiDetailActivityPresenter;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;
import com.pelrimex.xianqdj.ui.activity.HistoryRecordActivity;
import com.pelrimex.xianqdj.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.data.UserStore;
import app.dialog.DramaSelectDialog;
import app.dialog.JuJiWithdrawalDialog;
import app.dialog.LevelProgressDialog;
import app.dialog.TextDialog;
import app.util.AppUtils;

/** Jobs 7 and 9: the drama player, its episode lock and dialogs, and the watch history. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayerTest {

    @Before
    public void setUp() {
        Screens.startDramaSdk();
    }

    /**
     * The player's setup posts work, so the looper is idled before the player is handed back.
     */
    private static DramaApiDetailActivity open(Intent intent) {
        DramaApiDetailActivity player = Robolectric.buildActivity(DramaApiDetailActivity.class, intent).setup().get();
        idle();
        return player;
    }

    private static DramaApiDetailActivity play(long dramaId, int index) {
        return open(new Intent(RuntimeEnvironment.getApplication(), DramaApiDetailActivity.class)
                .putExtra("key_drama", dramaId).putExtra("key_drama_index", index));
    }

    private static DPDramaDetailFragment screen(DramaApiDetailActivity player) {
        return (DPDramaDetailFragment) player.dramaWidget.getFragment();
    }

    /**
     * Runs the main looper's tasks that fall due within the given span of simulated time; this is
     * how playback time passes for the player.
     */
    private static void playFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Adds one episode of one drama to the saved user's unlock list. Players opened afterwards
     * read the list.
     */
    private static void unlock(String dramaId, int episode) {
        UnLockBean bean = new UnLockBean();
        bean.setDrama_id(dramaId);
        bean.getUnLockList().add(episode);
        UserStore.getUserBean().getUnlockList().add(bean);
        UserStore.saveUserBean();
    }

    @Test
    public void dramaFromTheMainScreenPlaysEpisodeOneAndItsRewardTimePaysJuji() {
        MainActivity main = launch();
        // The first tile on the main screen's drama list starts the player. The recorded intent is
        // then used to build it.
        click(item(main.duanJuFragment.dramaRecyclerView, 0));
        DramaApiDetailActivity player = open(shadowOf(main).getNextStartedActivity());
        DramaApiDetailActivityPresenter presenter = player.presenter;

        assertEquals(1, screen(player).playingIndex);
        assertEquals("1001_1001001_1", player.dramaTag);
        assertNull(AppUtils.loadingDialog);
        assertEquals("闪婚后，豪门老公藏不住了 第1集", presenter.titleText.getText().toString());
        assertEquals("选集 · 共80集", presenter.selectEpisodeText.getText().toString());
        // is_reckon_time is true while the watched time still counts toward the reward.
        assertTrue(presenter.is_reckon_time);

        // half the 60 s episode watched: it pays pricePerEpisode into the juji balance, once
        playFor(30);
        // After 30 s of the 60 s episode the reward has been paid, 0.5 to the juji balance, and
        // counting has stopped. The progress stored is 30000 ms.
        assertFalse(presenter.is_reckon_time);
        UserBean user = UserStore.getUserBean();
        assertEquals("0.5", user.getJuji_amount());
        assertEquals(Long.valueOf(30000), user.getDramaRewardTimeProgressList().get(0).getProgress());
        assertEquals("0.5", presenter.jujiAmountText.getText().toString());

        // The back key is consumed (returns true) and finishes the player.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(player.isFinishing());
    }

    @Test
    public void loadingLeftByAPlayerThatFoundNoDramaIsNotShownOverTheNextPlayer() {
        // Drama 999 is not found, which leaves the static loading dialog showing. The player is
        // then torn down with the dialog still up.
        ActivityController<DramaApiDetailActivity> missing = Robolectric.buildActivity(DramaApiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DramaApiDetailActivity.class).putExtra("key_drama", 999L)).setup();
        assertTrue(AppUtils.loadingDialog.isShowing());
        missing.pause().stop().destroy();

        DramaApiDetailActivity player = play(1001, 1);
        // The latest dialog's context is the new player, not the destroyed one, and the static
        // loading dialog has been cleared.
        assertSame(player, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertNull(AppUtils.loadingDialog);
    }

    @Test
    public void lockEdgesEpisodeThreePlaysFourIsBlockedUntilUnlocked() {
        DramaApiDetailActivity player = play(1003, 3);
        assertEquals(3, screen(player).playingIndex);

        // episode 3 ends and the player moves on to 4, which the lock holds
        playFor(60);
        // Episode 4 is locked, so the fragment's playingIndex drops to 0. The presenter moves on
        // to episode 4, the tag stays on episode 3 and reward counting stops.
        assertEquals(0, screen(player).playingIndex);
        assertEquals(4, player.presenter.dramaEpisodes);
        assertEquals("1003_1003003_3", player.dramaTag);
        assertFalse(player.presenter.is_reckon_time);
        assertTrue(screen(player).screen.getText().toString().endsWith("第4集（未解锁）"));

        // once the user's unlock list holds 4 it plays; 5, not in the list, stays locked
        unlock("1003", 4);
        // With 4 in the unlock list, a player opened at episode 4 plays it. Episode 5 is not in
        // the list, and it blocks the same way as 4 did.
        player = play(1003, 4);
        assertEquals(4, screen(player).playingIndex);
        assertEquals("1003_1003004_4", player.dramaTag);
        playFor(60);
        assertEquals(0, screen(player).playingIndex);
        assertEquals(5, player.presenter.dramaEpisodes);
    }

    @Test
    public void episodeDialogOpensFromThePlayerAndATileSwitchesTheEpisode() {
        DramaApiDetailActivity player = play(1006, 1);
        // Opening the episode dialog stops reward counting until an episode is chosen.
        click(player.presenter.selectEpisodeText);
        DramaSelectDialog dialog = (DramaSelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(player.presenter.is_reckon_time);
        assertEquals("已完结 · 共40集", dialog.titleText.getText().toString());
        assertEquals("0/300", dialog.progressText.getText().toString());
        RecyclerView grid = dialog.episodeList;
        // Tiles are 0-based and episodes 1-based: tile 2 is episode 3, which is open, while tile 3
        // is episode 4, which shows a lock.
        assertEquals(View.GONE, item(grid, 2).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, item(grid, 3).findViewById(R.id.iv_lock).getVisibility());

        // a locked tile does nothing; an open one closes the dialog and plays that episode
        click(item(grid, 4));
        assertTrue(dialog.isShowing());
        assertEquals(1, screen(player).playingIndex);
        click(item(grid, 2));
        assertFalse(dialog.isShowing());
        // Tile 2 closes the dialog and switches to episode 3, with reward counting on again.
        assertEquals(3, screen(player).playingIndex);
        assertEquals("1006_1006003_3", player.dramaTag);
        assertTrue(player.presenter.is_reckon_time);
    }

    @Test
    public void jujiWithdrawalChosenAmountLeadsToShortfallOrLevelDialog() {
        UserStore.getUserBean().setJuji_amount("600");
        UserStore.saveUserBean();
        DramaApiDetailActivity player = play(1001, 1);
        // The juji control opens the withdrawal dialog. It shows the balance of 600 and starts
        // with a required amount of 300.
        click(player.presenter.controls.findViewById(R.id.player_juji));
        JuJiWithdrawalDialog dialog = (JuJiWithdrawalDialog) ShadowDialog.getLatestDialog();
        assertEquals("600", dialog.amountText.getText().toString());
        assertEquals("300", dialog.requiredAmount);

        // Tile 2 asks for 800, which is more than the balance of 600.
        click(item(dialog.recyclerView, 2));
        assertEquals("800", dialog.requiredAmount);
        click(dialog.withdrawButton);
        TextDialog shortfall = (TextDialog) ShadowDialog.getLatestDialog();
        // The shortfall dialog shows 800 − 600 = 200.
        assertEquals("200", shortfall.messageText.getText().toString());
        click(shortfall.closeLayout);

        // Tile 1 asks for an amount the balance covers, so withdrawing opens the level progress
        // dialog instead.
        click(item(dialog.recyclerView, 1));
        click(dialog.withdrawButton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LevelProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void watchedDramasAppearInHistoryAndATapOpensThePlayerAgain() {
        // Each play adds its drama to the history: 1001 at episode 1, then 1002 at episode 2.
        play(1001, 1);
        play(1002, 2);
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        idle();
        RecyclerView list = history.recyclerView;
        // Two dramas, newest first. Row 0 is drama 1002, at episode 2.
        assertEquals(2, list.getAdapter().getItemCount());
        View latest = item(list, 0);
        assertEquals("重生之我在八零当首富", ((TextView) latest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("观看至2集", ((TextView) latest.findViewById(R.id.tv_episode)).getText().toString());

        // A history row starts the player at the recorded episode, and the intent it records
        // builds a player showing episode 2.
        click(latest);
        DramaApiDetailActivity again = open(shadowOf(history).getNextStartedActivity());
        assertEquals(2, screen(again).playingIndex);
        assertEquals("1002_1002002_2", again.dramaTag);
    }
}
