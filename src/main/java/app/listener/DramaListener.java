/*
 * Drama player listener for DramaApiDetailActivity. It decides which episodes need unlocking,
 * keeps the presenter's current episode and drama in step with playback, starts and stops reward
 * time counting on play, continue, pause and ad events, and stores seek positions in ShareUrls by
 * the activity's dramaId. Episode changes reach the presenter through setDramaEpisodes from
 * isNeedBlock, page changes and play starts.
 */
package app.listener;

import androidx.annotation.Nullable;

import app.data.UserStore;
import app.startup.ShareUrls;
import app.util2.DeviceUtils;
import app.util2.FunnelReporter;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.pelrimex.xianqdj.bean.UnLockBean;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;

import java.util.List;
import java.util.Map;

public class DramaListener extends IDPDramaListener {

    public final DramaApiDetailActivity activity;

    public DramaListener(DramaApiDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 在进入每一集视频之前会回调 {@link #isNeedBlock(DPDrama, int, Map)}，
     * 业务方在此方法里面进行拦截校验。
     * <p>
     * 如果return true，则拦截，否则播放该剧集对应的视频。
     */
    @Override
    public boolean isNeedBlock(DPDrama dpDrama, int index, @Nullable Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        sb.append("isNeedBlock_drama=").append(dpDrama.toString());
        sb.append(",index=").append(index);
        sb.append(",\nmap=").append(map);
        sb.toString();
        // The presenter's episode is updated before the unlock check, so it changes even for an
        // episode that is then blocked.
        activity.presenter.setDramaEpisodes(index, dpDrama.title);
        // Unlock entries are keyed by the drama id as a string.
        UnLockBean unLockBean = (UnLockBean) UserStore.getUnlockMap().get(dpDrama.id + "");
        if (unLockBean == null) {
            UserBean userBean = UserStore.userBean;
            // Episodes with index 3 or lower always play; without an unlock entry, every later
            // episode is blocked.
            if (index > 3) {
                 // 弹出解锁框
                return true;
            }
        } else {
            List<Integer> unLockList = unLockBean.getUnLockList();
            UserBean userBean = UserStore.userBean;
            if (index > 3) {
                // 如果 选集大于 3 ，并且没有在解锁列表中则弹出解锁框
                if (!unLockList.contains(index)) {
                    // For example, with an unlock list of [4, 5], index 5 plays while index 6
                    // returns true and is blocked.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用户主动退出 Drama 页面的回调。
     */
    @Override
    public void onDPClose() {
        super.onDPClose();
        // Leaving the page goes through presenter.activityBack only when a presenter exists.
        if (activity.presenter != null) activity.presenter.activityBack();
    }

    /**
     * 在界面滑动切换视频时的回调
     */
    @Override
    public void onDPPageChange(int position, Map<String, Object> map) {
        super.onDPPageChange(position, map);
        activity.presenter.setDramaEpisodes(DeviceUtils.toIntSafe(map.get("index")), DeviceUtils.toStringSafe(map.get("title")));
    }

    @Override
    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
        super.onDPRequestFail(code, msg, map);
    }

    @Override
    public void onDPRequestStart(@Nullable Map<String, Object> map) {
        super.onDPRequestStart(null);
    }

    @Override
    public void onDPRequestSuccess(List<Map<String, Object>> list) {
        super.onDPRequestSuccess(list);
    }

    /**
     * 拖动视频播放进度回调
     */
    @Override
    public void onDPSeekTo(int duration, long currentDuration) {
        super.onDPSeekTo(duration, currentDuration);
        // Each seek overwrites the stored position for the activity's dramaId, keeping only the
        // last one.
        ShareUrls.seekPositions.put(activity.dramaId, currentDuration);
    }

    @Override
    public void onDPVideoCompletion(Map<String, Object> map) {
        super.onDPVideoCompletion(map);
    }

    /**
     * 当前视频播放继续 （从暂停到播放）
     */
    @Override
    public void onDPVideoContinue(Map<String, Object> map) {
        super.onDPVideoContinue(map);
        // Resuming after a pause restarts reward progress, which onDPVideoPause stopped by
        // clearing is_reckon_time.
        activity.presenter.currentDramaRewardTimeProgress();
    }


    @Override
    public void onDPVideoOver(Map<String, Object> map) {
        super.onDPVideoOver(map);
    }

    @Override
    public void onDPVideoPause(Map<String, Object> map) {
        super.onDPVideoPause(map);
        activity.presenter.is_reckon_time = false;

    }

    /**
     * <p>当前视频开始播放的回调</p>
     */
    @Override
    public void onDPVideoPlay(Map<String, Object> map) {
        super.onDPVideoPlay(map);
        ShareUrls.firstRun = true;
        // The tag joins drama_id, group_id and index with underscores, such as "12_34_5"; a
        // missing key shows as "null".
        activity.dramaTag = map.get("drama_id") + "_" + map.get("group_id") + "_" + map.get("index");
        // elapsedTime is video_duration multiplied by 500 and then capped at durationLimit; a
        // duration of 60 gives 30000, which a limit of 20000 cuts to 20000.
        activity.elapsedTime = DeviceUtils.parseLongSafely(DeviceUtils.toBigDecimal(map.get("video_duration")).multiply(DeviceUtils.toBigDecimal("500")));
        if (activity.elapsedTime > activity.durationLimit) {
            activity.elapsedTime = activity.durationLimit;
        }
        // Presenter updates run after the tag and time are set: the episode first, then reward
        // progress, then a play record with 0.
        activity.presenter.setDramaEpisodes(DeviceUtils.toIntSafe(map.get("index")), DeviceUtils.toStringSafe(map.get("title")));
        activity.presenter.currentDramaRewardTimeProgress();
        activity.presenter.videoPlayRecord(map, 0);
        // 新手引导流程第四步
        FunnelReporter.reportFunnelEvent("\u65b0\u624b\u5f15\u5bfc\u6d41\u7a0b", 4);
    }

    /**
     * 在Drama切换时的回调，用map中的字段构造当前剧集
     */
    @Override
    public void onDramaSwitch(@Nullable Map<String, Object> map) {
        super.onDramaSwitch(map);
        // A null map leaves the previous currentDPDrama in place; otherwise each field is read
        // through DeviceUtils converters and the new drama replaces it.
        if (map != null) {
            DPDrama dpDrama = new DPDrama();
            dpDrama.id = DeviceUtils.parseLongSafely(map.get("drama_id"));
            dpDrama.title = DeviceUtils.toStringSafe(map.get("title"));
            dpDrama.status = DeviceUtils.toIntSafe(map.get("status"));
            dpDrama.total = DeviceUtils.toIntSafe(map.get("total"));
            dpDrama.coverImage = DeviceUtils.toStringSafe(map.get("cover_image"));
            dpDrama.scriptAuthor = DeviceUtils.toStringSafe(map.get("script_author"));
            dpDrama.scriptName = DeviceUtils.toStringSafe(map.get("script_name"));
            dpDrama.type = DeviceUtils.toStringSafe(map.get("type"));
            dpDrama.desc = DeviceUtils.toStringSafe(map.get("desc"));
            activity.presenter.currentDPDrama = dpDrama;
        }
    }

    @Override
    public void showAdIfNeeded(DPDrama drama, Callback callback, @Nullable Map<String, Object> map) {
        super.showAdIfNeeded(drama, callback, map);
        if (null != map) {
            DeviceUtils.toIntSafe(map.get("index"));
        } else {
            int index = drama.index;
        }
        // Reward time counting stops after the superclass handles the ad check, whether or not map
        // is null.
        activity.presenter.is_reckon_time = false;
    }
}
