/*
 * Fills the theatre page from the drama SDK. Each of the four loads started by initView
 * (categories, drama grid, history, hot groups) sends an asynchronous SDK request. Its callback
 * writes into lists or adapters that initView created beforehand. currentCategory ties each grid
 * answer to the category that asked for it. The hot groups live in the stored UserBean as one
 * string plus a draw time and an index: HotPoolCallback rewrites them, and requestHotRecommend and
 * changeHotRecommend read them. HotDramaCallback then shows a group and offers its first drama.
 */
package com.pelrimex.xianqdj.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.pelrimex.xianqdj.adapter.CatoryAdapter;
import com.pelrimex.xianqdj.adapter.DuanJuListAdapter;
import com.pelrimex.xianqdj.adapter.HomeHistoryAdapter;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;
import com.pelrimex.xianqdj.ui.fragment.DuanJuFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.data.UserStore;
import app.dialog.HotPlayDialog;
import app.ui.list.DataView;
import app.util2.DeviceUtils;

/**
 * 剧场P层: fills the theatre page from the drama SDK: the drama grid by category, the categories,
 * the home watch history and the hot recommendations (a random grouping of the dramas kept in the
 * UserBean for six hours, one group shown at a time), and offers the first hot drama in
 * HotPlayDialog until the user has backed out of it MAX_CLOSE_HOT_PLAY_DIALOG times in a row.
 */
public class DuanJuFragmentPresenter implements DuanJuListAdapter.DuanJuListener, CatoryAdapter.CategoryListener {

    // 全部分类
    public static final String CATEGORY_ALL = "全部";
    /**
     * Only the first page is ever requested, so the grid holds at most 30 dramas per category.
     */
    public static final int PAGE_SIZE = 30;
    /**
     * The first page of history, at most 10 entries.
     */
    public static final int HISTORY_COUNT = 10;
    // 热门推荐: dramas drawn for the groups, and dramas per group
    public static final int HOT_POOL_SIZE = 30;
    /**
     * With 30 drawn and 3 per group, a full pool gives 10 groups; buildHotRecommendData places its
     * separators by this size.
     */
    public static final int HOT_GROUP_SIZE = 3;
    // 连续返回关闭热播弹框这么多次后不再弹出
    public static final int MAX_CLOSE_HOT_PLAY_DIALOG = 3;

    public DataView view;
    /**
     * The fragment's rows and layouts are reached directly through this field, also from
     * HotDramaCallback.
     */
    public DuanJuFragment fragment;
    public Context mContext;

    /**
     * Cleared and refilled in place, never replaced, so the list object handed to the adapter in
     * initView is the one that changes.
     */
    public final List<DPDrama> dramaList = new ArrayList<>();
    public final List<String> categoryList = new ArrayList<>();
    /**
     * Set by loadDramas before its request goes out, so DramaListCallback can drop answers for a
     * category the user has since left.
     */
    public String currentCategory = CATEGORY_ALL;

    public DuanJuListAdapter duanJuListAdapter;
    public CatoryAdapter catoryAdapter;
    public HomeHistoryAdapter homeHistoryAdapter;
    public HotPlayDialog hotPlayDialog;
    /**
     * Once set, no later hot group, for example after 换一批, raises the dialog again while this
     * presenter lives.
     */
    public boolean hotPlayDialogShown;

    public void attachView(DataView view) {
        this.view = view;
    }

    /**
     * The adapters are created before the four loads start, because the SDK callbacks notify them
     * and fill the fragment's rows.
     */
    public void initView(DuanJuFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;

        // 短剧列表 (3列)
        fragment.dramaRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        duanJuListAdapter = new DuanJuListAdapter(mContext, dramaList, this);
        fragment.dramaRecyclerView.setAdapter(duanJuListAdapter);

        // 分类
        fragment.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // 全部 goes in first so the row has an entry before the SDK answers; showCategories puts it
        // back at the head every time.
        categoryList.add(CATEGORY_ALL);
        catoryAdapter = new CatoryAdapter(mContext, categoryList, this);
        fragment.categoryRecyclerView.setAdapter(catoryAdapter);

        fragment.historyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        fragment.hotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        loadCategories();
        loadDramas(CATEGORY_ALL);
        loadHistory();
        loadHotRecommend();
    }

    public void loadCategories() {
        DPSdk.factory().requestDramaCategoryList(new CategoryCallback());
    }

    public void loadDramas(String category) {
        currentCategory = category;
        // 全部 uses requestAllDrama; any other title is passed to requestDramaByCategory as it is.
        if (CATEGORY_ALL.equals(category)) {
            DPSdk.factory().requestAllDrama(1, PAGE_SIZE, new DramaListCallback(category));
        } else {
            DPSdk.factory().requestDramaByCategory(category, 1, PAGE_SIZE, new DramaListCallback(category));
        }
    }

    public void loadHistory() {
        DPSdk.factory().getDramaHistory(1, HISTORY_COUNT, new HistoryCallback());
    }

    /**
     * Draws new hot groups when the stored ones are missing or older than six hours, then shows
     * the current group.
     */
    public void loadHotRecommend() {
        UserBean bean = UserStore.getUserBean();
        // A fresh pool is drawn only in that case. Otherwise the stored groups and index are kept,
        // so the same group comes back after a restart.
        if (bean.isResetHotRecommendList()) {
            DPSdk.factory().requestAllDrama(1, HOT_POOL_SIZE, new HotPoolCallback());
        } else {
            requestHotRecommend();
        }
    }

    public void requestHotRecommend() {
        List<Long> ids = UserStore.getUserBean().getHotRecommendList();
        // An empty list hides the whole hot row and sends no request.
        if (ids.isEmpty()) {
            fragment.hotLayout.setVisibility(View.GONE);
            return;
        }
        DPSdk.factory().requestDrama(ids, new HotDramaCallback(this));
    }

    // 换一批
    public void changeHotRecommend() {
        UserBean bean = UserStore.getUserBean();
        // The next index is saved before reloading, so the change survives a restart.
        bean.setHot_index(bean.getHot_index() + 1);
        UserStore.saveUserBean();
        requestHotRecommend();
    }

    public void showDramas(List<? extends DPDrama> dramas) {
        // Replaces rather than appends, so each category shows only its own first page.
        dramaList.clear();
        dramaList.addAll(dramas);
        duanJuListAdapter.notifyDataSetChanged();
    }

    public void showCategories(List<String> categories) {
        categoryList.clear();
        categoryList.add(CATEGORY_ALL);
        categoryList.addAll(categories);
        catoryAdapter.notifyDataSetChanged();
    }

    public void showHistory(List<DPDrama> dramas) {
        // An empty history hides its row. A non-empty one gets a new adapter each time, so nothing
        // of an earlier list is kept.
        if (dramas.isEmpty()) {
            fragment.historyLayout.setVisibility(View.GONE);
            return;
        }
        fragment.historyLayout.setVisibility(View.VISIBLE);
        homeHistoryAdapter = new HomeHistoryAdapter(mContext, dramas, new HomeHistoryOpenCallback(this));
        fragment.historyRecyclerView.setAdapter(homeHistoryAdapter);
    }

    /**
     * Offers the drama in HotPlayDialog, once per page, unless the user backed out of the dialog
     * MAX_CLOSE_HOT_PLAY_DIALOG times in a row.
     */
    public void showHotPlayDialog(DPDrama drama) {
        if (hotPlayDialogShown
                || UserStore.getUserBean().getClose_hot_play_dialog_num() >= MAX_CLOSE_HOT_PLAY_DIALOG) {
            return;
        }
        // Set before show, so a second group that arrives while the dialog is up does not stack
        // another dialog.
        hotPlayDialogShown = true;
        // The listener carries this drama, so closing opens the drama that was offered, not
        // whatever the hot row shows later.
        hotPlayDialog = new HotPlayDialog(mContext, drama, new HotPlayCloseListener(this, drama));
        hotPlayDialog.show();
    }

    // 打开短剧播放页
    public void openDrama(DPDrama drama) {
        Intent intent = new Intent(mContext, DramaApiDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets mContext start the screen even when it is not an Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the drama's id and index travel in the Intent, not the DPDrama object.
        intent.putExtra("key_drama", drama.id);
        intent.putExtra("key_drama_index", drama.index);
        DeviceUtils.startActivity(mContext, intent);
    }

    @Override
    public void onDuanjuSlected(DPDrama drama) {
        openDrama(drama);
    }

    @Override
    public void onCategorySelected(String title) {
        loadDramas(title);
    }

    /** Groups the drawn dramas at random: "id,id,id_id,id,id_...", as UserBean reads them. */
    public static String buildHotRecommendData(List<? extends DPDrama> dramas) {
        // The ids are shuffled, then "_" goes before every index that is a multiple of
        // HOT_GROUP_SIZE and "," before every other one after the first. Ids a to g give
        // a,b,c_d,e,f_g, with the last group short; no dramas give an empty string.
        List<Long> ids = new ArrayList<>();
        for (DPDrama drama : dramas) {
            ids.add(drama.id);
        }
        Collections.shuffle(ids);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(i % HOT_GROUP_SIZE == 0 ? "_" : ",");
            }
            sb.append(ids.get(i));
        }
        return sb.toString();
    }

    /** The drama lists' answers: a failure shows the failure view. */
    public abstract class ListCallback implements IDPWidgetFactory.DramaCallback {
        @Override
        public void onError(int code, String msg) {
            view.showFailureData(msg);
        }
    }

    public class DramaListCallback extends ListCallback {
        public final String category;

        public DramaListCallback(String category) {
            this.category = category;
        }

        @Override
        public void onSuccess(List<? extends DPDrama> list, Map<String, Object> extraInfo) {
            // 只显示当前分类的结果
            if (category.equals(currentCategory)) {
                showDramas(list);
            }
        }
    }

    /**
     * This implements the SDK's separate category callback, so it repeats ListCallback's failure
     * handling instead of extending it.
     */
    public class CategoryCallback implements IDPWidgetFactory.DramaCategoryCallback {
        @Override
        public void onError(int code, String msg) {
            view.showFailureData(msg);
        }

        @Override
        public void onSuccess(List<String> categories) {
            showCategories(categories);
        }
    }

    public class HistoryCallback extends ListCallback {
        @Override
        public void onSuccess(List<? extends DPDrama> list, Map<String, Object> extraInfo) {
            // Copied into an ArrayList<DPDrama> because the SDK hands over a List<? extends
            // DPDrama>, which showHistory's List<DPDrama> parameter can't take.
            showHistory(new ArrayList<DPDrama>(list));
        }
    }

    public class HotPoolCallback extends ListCallback {
        @Override
        public void onSuccess(List<? extends DPDrama> list, Map<String, Object> extraInfo) {
            UserBean bean = UserStore.getUserBean();
            // The whole pool is stored as one string together with the draw time and hot_index 0.
            // requestHotRecommend then shows group 0 through the normal path.
            bean.setHot_recommend_list_data(buildHotRecommendData(list));
            // isResetHotRecommendList reads the time in this pattern
            bean.setHot_recommend_random_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            bean.setHot_index(0);
            UserStore.saveUserBean();
            requestHotRecommend();
        }
    }
}
