// Stand-in for the drama content SDK (not served by any registry): the player page of the detail
// widget. When shown it asks the listener whether the opening episode is blocked; if not, it
// "plays" it: records it in the SDK's history and reports onDPVideoPlay.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class DPDramaDetailFragment extends Fragment {

    DPDramaDetailWidget widget;
    /** The episode playing now, 0 while none plays. */
    public int playingIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playingIndex == 0 && widget != null && widget.drama != null) {
            play(widget.params.index);
        }
    }

    /** Plays episode index unless the listener blocks it; returns whether it plays. */
    public boolean play(int index) {
        DPDrama drama = widget.drama;
        IDPDramaListener listener = listener();
        Map<String, Object> map = episodeMap(drama, index);
        if (listener != null && listener.isNeedBlock(drama, index, map)) {
            return false;
        }
        drama.index = index;
        playingIndex = index;
        DPDramaHistory.record(drama.id, index);
        if (listener != null) listener.onDPVideoPlay(map);
        return true;
    }

    IDPDramaListener listener() {
        DPDramaDetailConfig config = widget.params.detailConfig;
        return config == null ? null : config.listener;
    }

    static Map<String, Object> episodeMap(DPDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("group_id", drama.id * 1000 + index);
        map.put("index", index);
        map.put("title", drama.title);
        map.put("status", drama.status);
        map.put("total", drama.total);
        map.put("cover_image", drama.coverImage);
        map.put("script_author", drama.scriptAuthor);
        map.put("script_name", drama.scriptName);
        map.put("type", drama.type);
        map.put("desc", drama.desc);
        map.put("video_duration", 60);
        return map;
    }
}
