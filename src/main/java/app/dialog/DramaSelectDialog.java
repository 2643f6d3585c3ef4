/*
 * Shows a bottom-anchored episode picker for one `DPDrama`. `initViews` builds the title and sizes
 * a five-column grid, then hands an adapter the current index, the item size and an
 * `EpisodeSelectCallback` that wraps this dialog. `afterInit` either hides the unlock button or
 * shows progress toward a threshold of 300. The close and play buttons both dismiss the dialog and
 * resume the draw video when the host is a `DramaApiDetailActivity`, while unlock opens a
 * `JuJiWithdrawalDialog`. `selectEpisode` jumps to an episode only when it is free or unlocked for
 * this drama.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StrUtils;
import app.data.UserStore;
import app.util2.ClickThrottle;
import app.util2.DeviceUtils;

import com.bytedance.sdk.dp.DPDrama;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.adapter.SelectDramaAdapter;
import com.pelrimex.xianqdj.bean.UnLockBean;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;

public class DramaSelectDialog extends BaseDialog implements View.OnClickListener {

    public DPDrama drama;
    public int screenHeight;
    public TextView titleText;
    public RecyclerView episodeList;
    public RelativeLayout unlockButton;
    public RelativeLayout playButton;
    /**
     * Passed to the adapter so the grid can mark the episode that is currently playing.
     */
    public int selectedIndex;
    public RelativeLayout contentLayout;
    public ImageView closeButton;
    public TextView progressText;
    public ContentLoadingProgressBar progressBar;
    public Listener listener;
    public Context context;

    public DramaSelectDialog(Context context, DPDrama drama, int selectedIndex ,Listener listener) {
        super(context, R.style.BottomDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.drama = drama;
        this.context = context;
        // Used as the starting offset of the slide-in animation, so the content begins one screen
        // height below its place.
        this.screenHeight = DeviceUtils.getScreenHeight(context);
        this.listener = listener;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drama_select_close:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // `dismiss()` is overridden but only calls super, so this is equivalent to a plain
                // dismiss.
                super.dismiss();
                // The draw video is resumed only when the host is a `DramaApiDetailActivity`; with
                // any other host the dialog just closes.
                if ((Activity) context instanceof DramaApiDetailActivity) {
                    ((DramaApiDetailActivity) context).playDrawVideo();
                }
                break;
            case R.id.drama_select_play:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                super.dismiss();
                if ((Activity) context instanceof DramaApiDetailActivity) {
                    ((DramaApiDetailActivity) context).playDrawVideo();
                }
                break;
            case R.id.drama_select_unlock:
                // The withdrawal dialog opens on top of this one, which stays open, and it gets a
                // listener with no methods.
                JuJiWithdrawalDialog dialog = new JuJiWithdrawalDialog(context, new JuJiWithdrawalDialog.Listener() {
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        titleText = findViewById(R.id.title);
        unlockButton = findViewById(R.id.drama_select_unlock);
        unlockButton.setOnClickListener(this);
        episodeList = findViewById(R.id.episode_list);
        contentLayout = findViewById(R.id.drama_select_content);
        playButton = findViewById(R.id.drama_select_play);
        playButton.setOnClickListener(this);
        progressText = findViewById(R.id.unlock_progress_text);
        progressBar = findViewById(R.id.unlock_progress_bar);
        closeButton = findViewById(R.id.drama_select_close);
        closeButton.setOnClickListener(this);

        // The first format argument is chosen by whether `drama.status` is 0. The second is the
        // total episode count, appended to an empty builder.
        titleText.setText(String.format(context.getResources().getString(R.string.drama_select_title), (drama.status == 0) ? "已" : "未", StrUtils.appendValue(new StringBuilder(), drama.total, "")));
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Each cell gets a fifth of the screen width. If that fifth is at least dpToPx(68), the
        // item is capped at dpToPx(60); otherwise it is the fifth minus dpToPx(8). For example, a
        // 1080 px screen gives 216; if dpToPx(68) is 204, items get dpToPx(60).
        int width = dm.widthPixels / 5;
        int itemSize = width >= DeviceUtils.dpToPx(68) ? (DeviceUtils.dpToPx(60)) : (width - DeviceUtils.dpToPx(8));
        // More than 25 episodes means more than five rows of five. The height is set in a posted
        // runnable so it is applied after the list has been laid out.
        if (drama.total > 25) {
            // Limit the list to five rows, scaled to the screen height
            episodeList.post(new Runnable() {

                @Override
                public void run() {
                    // The height is five rows of item plus spacing, scaled by screen height over
                    // dpToPx(640), with the multiply done before the divide. For example, item 180
                    // and spacing 24 give 1020; with a 2340 screen and 1920 for 640 dp,
                    // 1020*2340/1920 = 1243 px.
                    int totalHeight = (itemSize+DeviceUtils.dpToPx(8))*5;
                    int height = (totalHeight * DeviceUtils.getScreenHeight(context)/DeviceUtils.dpToPx(640));
                    ViewGroup.LayoutParams listLayoutParams = episodeList.getLayoutParams();
                    listLayoutParams.height = height;
                    episodeList.setLayoutParams(listLayoutParams);
                }
            });
        }
        // Five columns match the width divided by 5 that was used for `itemSize`.
        GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
        episodeList.setLayoutManager(manager);
        SelectDramaAdapter adapter = new SelectDramaAdapter(drama, selectedIndex, itemSize, context, new EpisodeSelectCallback(this));
        episodeList.setAdapter(adapter);

        TranslateAnimation animation = new TranslateAnimation(0, 0, screenHeight, 0);
        animation.setDuration(300);
        contentLayout.startAnimation(animation);
    }
    // The first three episodes and unlocked ones play directly
    public void selectEpisode(int index) {

        // The unlock map is keyed by the drama id as a string. A drama with no entry is treated as
        // having nothing unlocked.
        UnLockBean unLockBean = (UnLockBean) UserStore.getUnlockMap().get("" + drama.id);
        UserBean userBean = UserStore.userBean;
        // Indices up to 3 always play, and higher ones need to be in the unlock list. A locked
        // index does nothing and leaves the dialog open.
        if (index <= 3 || (unLockBean != null && unLockBean.getUnLockList().contains(index))) {
            super.dismiss();
            if ((Activity) context instanceof DramaApiDetailActivity) {
                ((DramaApiDetailActivity) context).playDrawVideo();
                ((DramaApiDetailActivity) context).dramaWidget.setCurrentDramaIndex(index);
            }
        }
    }


    @Override
    public void initData(Bundle bundle) {

    }
    @Override
    public void afterInit(){
        UserBean userBean = UserStore.getUserBean();
        // A balance of 300 or more hides the unlock button. Otherwise the text shows "balance/300"
        // and the bar gets the balance as an int; for example, "120" shows "120/300" with progress
        // 120.
        if(DeviceUtils.toBigDecimal(userBean.getJuji_amount()).compareTo(DeviceUtils.toBigDecimal("300")) >= 0){unlockButton.setVisibility(View.GONE);}
        else{
            progressText.setText(userBean.getJuji_amount() + "/300");
            progressBar.setProgress(DeviceUtils.toIntSafe(userBean.getJuji_amount()));
            unlockButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_drama_select;
    }


    /**
     * This interface has no methods; the instance passed to the constructor is stored but not
     * called in this class.
     */
    public interface Listener {
    }

}
