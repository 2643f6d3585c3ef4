package app.video.listener;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPDrawListener;
import com.pelrimex.xianqdj.ui.fragment.XiaoVideoFragment;

import java.util.List;
import java.util.Map;

/**
 * Draw-video event callbacks for XiaoVideoFragment.
 */
public class VideoDrawListener extends IDPDrawListener {
    /**
     * Held for as long as the listener lives.
     */
    public final XiaoVideoFragment fragment;

    public VideoDrawListener(XiaoVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override  //onDPRequestStart(@Nullable Map<String, Object> map)
    public void onDPRequestStart(@Nullable Map<String, Object> map) {}

    @Override  //onDPRequestSuccess(List<Map<String, Object>> list)
    public void onDPRequestSuccess(List<Map<String, Object>> list) {}

    @Override //onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map)
    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
    }

    @Override //onDPRefreshFinish()
    public void onDPRefreshFinish() {

    }

    @Override //onDPPageChange(int position)
    public void onDPPageChange(int position) {

    }

    @Override //onDPVideoPlay(Map<String, Object> map)
    public void onDPVideoPlay(Map<String, Object> map) {

    }

    @Override //onDPVideoPause(Map<String, Object> map)
    public void onDPVideoPause(Map<String, Object> map) {

    }

    @Override //onDPVideoOver(Map<String, Object> map)
    public void onDPVideoOver(Map<String, Object> map) {

    }

    @Override //onDPVideoCompletion(Map<String, Object> map)
    public void onDPVideoCompletion(Map<String, Object> map) {

    }

    @Override //onDPVideoContinue(Map<String, Object> map)
    public void onDPVideoContinue(Map<String, Object> map) {

    }

    @Override   //onDPClose()
    public void onDPClose() {

    }

    @Override //onDPClickAvatar(Map<String, Object> map)
    public void onDPClickAvatar(Map<String, Object> map) {

    }

    @Override //onDPClickLike(boolean liked, Map<String, Object> map)
    public void onDPClickLike(boolean liked, Map<String, Object> map) {

    }

    @Override //onDPClickAuthorName(Map<String, Object> map)
    public void onDPClickAuthorName(Map<String, Object> map) {

    }

    @Override //onDPClickComment(Map<String, Object> map)
    public void onDPClickComment(Map<String, Object> map) {

    }

}
