package com.pelrimex.xianqdj.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPDrama;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.bean.DramaRewardTimeProgress;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.UserStore;
import app.dialog.DramaSelectDialog;
import app.dialog.JuJiWithdrawalDialog;
import app.ui.list.DataView;
import app.util2.ClickThrottle;
import app.util2.DeviceUtils;

/**
 * 短剧播放页P层: the controls over the player (back, the drama and its episode, the juji balance
 * with the episode's reward time, the episode button), the reward time of the episode playing and
 * the play records. An episode watched for activity.elapsedTime (counted while it plays, kept per
 * video in UserBean.getDramaRewardTimeProgressList()) pays UserStore.pricePerEpisode once into the
 * juji balance that DramaSelectDialog and JuJiWithdrawalDialog show.
 */
public class DramaApiDetailActivityPresenter implements DramaSelectDialog.Listener, JuJiWithdrawalDialog.Listener {

    /** Reward time is counted in steps of this many ms. */
    public static final long REWARD_TIME_STEP = 1000;

    public DataView view;

    public DramaApiDetailActivity activity;

    public Context mContext;

    /** The drama on screen: the requested one, then the one of each drama switch. */
    public DPDrama currentDPDrama;

    /** The episode being entered or played, and its drama's title. */
    public int dramaEpisodes;
    public String dramaTitle;

    /** Whether the episode playing now is counting reward time. */
    public boolean is_reckon_time;

    /** The reward time of the episode playing now (video_mark = activity.dramaTag). */
    public DramaRewardTimeProgress rewardTimeProgress;

    public View controls;
    public TextView titleText;
    public TextView jujiAmountText;
    public TextView rewardProgressText;
    public TextView selectEpisodeText;

    public final Runnable rewardTimeStep = this::countRewardTime;

    public void attachView(DataView view) {
        this.view = view;
        this.activity = (DramaApiDetailActivity) view;
    }

    public void initView(Activity activity, Context context, DPDrama dpDrama) {
        this.mContext = context;
        this.currentDPDrama = dpDrama;
        if (dramaEpisodes == 0) {
            dramaEpisodes = this.activity.dramaIndex;
            dramaTitle = dpDrama.title;
        }

        // 播放器上的控件
        if (controls == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            controls = LayoutInflater.from(context).inflate(R.layout.drama_api_detail_activity_presenter, content, false);
            content.addView(controls);
            titleText = controls.findViewById(R.id.player_title);
            jujiAmountText = controls.findViewById(R.id.player_juji_amount);
            rewardProgressText = controls.findViewById(R.id.player_reward_progress);
            selectEpisodeText = controls.findViewById(R.id.player_select_episode);
            controls.findViewById(R.id.player_back).setOnClickListener(v -> {
                if (ClickThrottle.isFastClick()) return;
                activityBack();
            });
            controls.findViewById(R.id.player_juji).setOnClickListener(v -> showJuJiWithdrawalDialog());
            selectEpisodeText.setOnClickListener(v -> showDramaSelectDialog());
        }
        updateViews();

        // 短剧已就绪，关闭加载框
        this.activity.hideLoading();
    }

    /**
     * 返回：停止计时并关闭播放页
     */
    public void activityBack() {
        is_reckon_time = false;
        DeviceUtils.mainHandler.removeCallbacks(rewardTimeStep);
        activity.finish();
    }

    /**
     * 当前集数和剧名
     */
    public void setDramaEpisodes(int index, String title) {
        dramaEpisodes = index;
        dramaTitle = title;
        updateViews();
    }

    /**
     * 选集：暂停播放并弹出选集框（选集框关闭或选中一集时继续播放）
     */
    public void showDramaSelectDialog() {
        if (ClickThrottle.isFastClick()) return;
        activity.dramaWidget.getFragment().onHiddenChanged(true);
        new DramaSelectDialog(mContext, currentDPDrama, dramaEpisodes, this).show();
    }

    /**
     * 剧集提现
     */
    public void showJuJiWithdrawalDialog() {
        if (ClickThrottle.isFastClick()) return;
        new JuJiWithdrawalDialog(mContext, this).show();
    }

    /**
     * Starts (or continues) counting reward time for the episode now playing, from what it has
     * already earned; an episode that reached its reward time earns no more.
     */
    public void currentDramaRewardTimeProgress() {
        List<DramaRewardTimeProgress> list = UserStore.getUserBean().getDramaRewardTimeProgressList();
        rewardTimeProgress = null;
        for (DramaRewardTimeProgress progress : list) {
            if (activity.dramaTag.equals(progress.getVideo_mark())) {
                rewardTimeProgress = progress;
            }
        }
        if (rewardTimeProgress == null) {
            rewardTimeProgress = new DramaRewardTimeProgress();
            rewardTimeProgress.setVideo_mark(activity.dramaTag);
            rewardTimeProgress.setProgress(0L);
            list.add(rewardTimeProgress);
            UserStore.saveUserBean();
        }
        is_reckon_time = rewardTimeProgress.getProgress() < activity.elapsedTime;
        DeviceUtils.mainHandler.removeCallbacks(rewardTimeStep);
        if (is_reckon_time) {
            DeviceUtils.mainHandler.postDelayed(rewardTimeStep, REWARD_TIME_STEP);
        }
        updateViews();
    }

    /**
     * One step of reward time while the episode plays (a pause or an ad stops it through
     * is_reckon_time); reaching activity.elapsedTime pays the episode into the juji balance.
     */
    public void countRewardTime() {
        if (!is_reckon_time || rewardTimeProgress == null) return;
        rewardTimeProgress.setProgress(Math.min(rewardTimeProgress.getProgress() + REWARD_TIME_STEP, activity.elapsedTime));
        if (rewardTimeProgress.getProgress() >= activity.elapsedTime) {
            is_reckon_time = false;
            UserBean userBean = UserStore.getUserBean();
            userBean.setJuji_amount(DeviceUtils.toBigDecimal(userBean.getJuji_amount()).add(UserStore.pricePerEpisode).toPlainString());
        } else {
            DeviceUtils.mainHandler.postDelayed(rewardTimeStep, REWARD_TIME_STEP);
        }
        UserStore.saveUserBean();
        updateViews();
    }

    /**
     * 播放记录：each episode play (type 0 = started) is counted with Umeng analytics.
     */
    public void videoPlayRecord(Map<String, Object> map, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("drama_id", map.get("drama_id"));
        params.put("index", map.get("index"));
        params.put("type", type);
        MobclickAgent.onEventObject(mContext, "短剧播放记录", params);
    }

    public void updateViews() {
        if (controls == null) return;
        titleText.setText(dramaTitle + " 第" + dramaEpisodes + "集");
        selectEpisodeText.setText("选集 · 共" + currentDPDrama.total + "集");
        jujiAmountText.setText(DeviceUtils.trimTrailingZeros(UserStore.getUserBean().getJuji_amount()));
        if (rewardTimeProgress == null) {
            rewardProgressText.setText("");
        } else if (rewardTimeProgress.getProgress() >= activity.elapsedTime) {
            rewardProgressText.setText("本集已领取");
        } else {
            rewardProgressText.setText("观看" + rewardTimeProgress.getProgress() / 1000 + "/" + activity.elapsedTime / 1000 + "秒");
        }
    }
}
