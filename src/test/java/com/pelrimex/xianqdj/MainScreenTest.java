/*
 * Checks the main screen on a drama SDK that setUp starts. The tests cover the tab bar's selected
 * and unselected styles, the personal center's user data, the theatre grid filled from the SDK's
 * dramas and its category filter, the hot play dialog's back and close counting, and the redrawing
 * of hot groups. Each test seeds the user through UserStore before launching MainActivity with
 * Screens.launch. It then reads the activity's fragments and adapters directly and checks started
 * activities through the Robolectric shadow.
 */
package com.pelrimex.xianqdj;

import static com.pelrimex.xianqdj.Screens.click;
import static com.pelrimex.xianqdj.Screens.idle;
import static com.pelrimex.xianqdj.Screens.item;
import static com.pelrimex.xianqdj.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.google.android.material.tabs.TabLayout;
import com.pelrimex.xianqdj.adapter.CatoryAdapter;
import com.pelrimex.xianqdj.adapter.DuanJuListAdapter;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.presenter.DuanJuFragmentPresenter;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;
import com.pelrimex.xianqdj.ui.activity.HistoryRecordActivity;
import com.pelrimex.xianqdj.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.UserStore;
import app.dialog.HotPlayDialog;

/** Jobs 5 and 6: the main screen's tabs, the theatre tab and the personal center. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // the user bean is cached statically; read it from this test's fresh store
        UserStore.userBean = null;
        // The drama SDK is started before any MainActivity is launched, and the assert fails the
        // setup early if the start did not succeed.
        Screens.startDramaSdk();
        assertTrue(DPSdk.isStartSuccess());
    }

    /**
     * Takes the next activity the shadow recorded as started, or null when none is queued; each
     * call consumes one intent.
     */
    private static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabSwitchSwapsIconAndColourAndShowsPersonalCenter() {
        UserBean bean = UserStore.getUserBean();
        bean.setNickname("小明");
        bean.setHeadurl("https://callback.service.example/head.png");
        bean.setHb_amount("12.50");
        // The bean is saved before launch so the personal center reads these values when its views
        // are built.
        UserStore.saveUserBean();
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        int orange = activity.getResources().getColor(R.color.text_orange);
        int dark = activity.getResources().getColor(R.color.text_dark);

        // Selecting tab 1 (我的) and idling lets both custom tab views be restyled before they are
        // read.
        tabs.getTabAt(1).select();
        idle();

        View mine = tabs.getTabAt(1).getCustomView();
        View theatre = tabs.getTabAt(0).getCustomView();
        // The selected tab gets orange, bold text and the selected icon, while tab 0 falls back to
        // dark text and its unselected icon; icons are compared by the resource their background
        // drawable was created from.
        assertEquals(orange, ((TextView) mine.findViewById(R.id.tv_tab)).getCurrentTextColor());
        assertEquals(Typeface.BOLD, ((TextView) mine.findViewById(R.id.tv_tab)).getTypeface().getStyle());
        assertEquals(R.mipmap.ic_persion_selected,
                shadowOf(mine.findViewById(R.id.iv_icon).getBackground()).getCreatedFromResId());
        assertEquals(dark, ((TextView) theatre.findViewById(R.id.tv_tab)).getCurrentTextColor());
        assertEquals(R.mipmap.icon_duanju_un_selected,
                shadowOf(theatre.findViewById(R.id.iv_icon).getBackground()).getCreatedFromResId());
        assertEquals(1, activity.current_position);

        // 我的: the user and balances, and an entry opening its screen
        View center = activity.persionCenterFragment.getView();
        assertEquals("小明", ((TextView) center.findViewById(R.id.pc_nickname)).getText().toString());
        // The stored "12.50" is shown as "12.5", with the trailing zero dropped, and the login
        // entry is hidden for this user.
        assertEquals("12.5", ((TextView) center.findViewById(R.id.pc_hb_amount)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.pc_login).getVisibility());
        click(center.findViewById(R.id.pc_history));
        assertEquals(HistoryRecordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theatreListsTheSdkDramasAndATapOpensThePlayer() {
        MainActivity activity = launch();
        DuanJuFragmentPresenter presenter = activity.duanJuFragment.presenter;
        RecyclerView grid = activity.duanJuFragment.dramaRecyclerView;
        DuanJuListAdapter adapter = (DuanJuListAdapter) grid.getAdapter();
        // Before any category is chosen the grid holds all eight dramas, and its first row shows
        // the first drama's title.
        assertEquals(8, adapter.getItemCount());
        DPDrama first = adapter.dramas.get(0);
        assertEquals(1001L, first.id);
        TextView title = item(grid, 0).findViewById(R.id.titleText);
        assertEquals(first.title, title.getText().toString());

        click(item(grid, 0));
        Intent intent = nextStarted(activity);
        assertEquals(DramaApiDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001L, intent.getLongExtra("key_drama", 0));
        // The tapped drama travels by id under key_drama, and key_drama_index is expected to be 1
        // for this tap on position 0.
        assertEquals(1, intent.getIntExtra("key_drama_index", 0));

        // categories: "全部" then the SDK's types; a category narrows the grid to its type
        CatoryAdapter categories = (CatoryAdapter) activity.duanJuFragment.categoryRecyclerView.getAdapter();
        assertEquals(DuanJuFragmentPresenter.CATEGORY_ALL, categories.categories.get(0));
        // The category's position is looked up rather than fixed, because the types follow
        // CATEGORY_ALL in the order the SDK gives them.
        int position = categories.categories.indexOf("古装");
        click(item(activity.duanJuFragment.categoryRecyclerView, position));
        // Filtering replaces the adapter's list: of the eight dramas only the two of type 古装
        // remain, and the presenter remembers the chosen category.
        assertEquals(2, adapter.getItemCount());
        for (DPDrama drama : adapter.dramas) assertEquals("古装", drama.type);
        assertEquals("古装", presenter.currentCategory);
    }

    @Test
    public void hotPlayDialogBackCountsAndCloseResetsAndOpensTheDrama() {
        MainActivity activity = launch();
        DuanJuFragmentPresenter presenter = activity.duanJuFragment.presenter;
        // The presenter shows the hot play dialog on launch with no tap, and the hot list holds
        // three entries.
        HotPlayDialog dialog = presenter.hotPlayDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(3, ((RecyclerView.Adapter<?>) activity.duanJuFragment.hotRecyclerView.getAdapter()).getItemCount());

        // Back closes the dialog, raises the close count from 0 to 1 and starts no screen.
        click(dialog.findViewById(R.id.img_back));
        assertFalse(dialog.isShowing());
        assertEquals(1, UserStore.getUserBean().getClose_hot_play_dialog_num());
        assertNull(nextStarted(activity));

        dialog.show();
        idle();
        // Close instead resets the count to 0 and opens the dialog's own drama, passing its id
        // under key_drama.
        click(dialog.findViewById(R.id.img_close));
        assertFalse(dialog.isShowing());
        assertEquals(0, UserStore.getUserBean().getClose_hot_play_dialog_num());
        Intent intent = nextStarted(activity);
        assertEquals(DramaApiDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(dialog.drama.id, intent.getLongExtra("key_drama", 0));

        // after three backs in a row the theatre no longer offers it
        UserStore.getUserBean().setClose_hot_play_dialog_num(DuanJuFragmentPresenter.MAX_CLOSE_HOT_PLAY_DIALOG);
        UserStore.saveUserBean();
        // A fresh launch with the stored count at MAX_CLOSE_HOT_PLAY_DIALOG leaves hotPlayDialog
        // null, so the limit is read from the saved bean at launch.
        assertNull(launch().duanJuFragment.presenter.hotPlayDialog);
    }

    @Test
    public void hotGroupsStoredWithATimeInAnotherFormAreDrawnAgain() {
        // A stored time written with slashes and no seconds is not accepted: launch draws three
        // hot groups again and stores the time back in yyyy-MM-dd HH:mm:ss form.
        UserStore.getUserBean().setHot_recommend_random_time("2024/05/01 08:00");
        UserStore.saveUserBean();
        MainActivity activity = launch();
        assertEquals(3, ((RecyclerView.Adapter<?>) activity.duanJuFragment.hotRecyclerView.getAdapter()).getItemCount());
        assertTrue(UserStore.getUserBean().getHot_recommend_random_time().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
