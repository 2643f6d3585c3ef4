// Stand-in for the drama content SDK (not served by any registry): the player page of the detail
// widget. When shown it asks the listener whether the opening episode is blocked; if not, it
// "plays" it: records it in the SDK's history and reports onDPVideoPlay. No real video: the page
// shows the drama's title and episode, and a clock (main looper) runs the episode for its
// video_duration seconds, then reports completion and goes on to the next episode. Hiding the
// page (onHiddenChanged(true)) or pausing it pauses the episode; showing/resuming continues it.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DPDramaDetailFragment extends Fragment {

    DPDramaDetailWidget widget;
    /** The episode playing now, 0 while none plays. */
    public int playingIndex;
    /** Whether the episode playing now is paused; seconds of it played. */
    public boolean paused;
    public int position;
    /** Set by onHiddenChanged: a hidden page does not continue when resumed. */
    boolean hidden;
    boolean opened;
    /** What the page shows: the drama's title and episode. */
    public TextView screen;
    final Handler clock = new Handler(Looper.getMainLooper());
    final Runnable tick = this::tick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page holds only a text view in this stub, while the SDK's detail page holds a video
        // player.
        FrameLayout page = new FrameLayout(inflater.getContext());
        screen = new TextView(inflater.getContext());
        screen.setTextColor(0xFFFFFFFF);
        screen.setTextSize(18);
        screen.setGravity(Gravity.CENTER);
        page.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!opened && widget != null && widget.drama != null) {
            opened = true;
            IDPDramaListener listener = listener();
            Map<String, Object> map = episodeMap(widget.drama, widget.params.index);
            if (listener != null) {
                listener.onDPRequestStart(null);
                listener.onDPRequestSuccess(Collections.singletonList(map));
                listener.onDramaSwitch(map);
            }
            play(widget.params.index);
        } else if (!hidden) {
            resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) pause();
        else resume();
    }

    /** Pauses the episode playing now (onDPVideoPause). */
    public void pause() {
        if (playingIndex == 0 || paused) return;
        paused = true;
        clock.removeCallbacks(tick);
        IDPDramaListener listener = listener();
        if (listener != null) listener.onDPVideoPause(episodeMap(widget.drama, playingIndex));
        show();
    }

    /** Continues a paused episode (onDPVideoContinue). */
    public void resume() {
        if (playingIndex == 0 || !paused) return;
        paused = false;
        IDPDramaListener listener = listener();
        if (listener != null) listener.onDPVideoContinue(episodeMap(widget.drama, playingIndex));
        clock.postDelayed(tick, 1000);
        show();
    }

    /** One second of playback; at video_duration the episode completes and the next one plays. */
    void tick() {
        if (playingIndex == 0 || paused) return;
        position++;
        Map<String, Object> map = episodeMap(widget.drama, playingIndex);
        if (position < (Integer) map.get("video_duration")) {
            clock.postDelayed(tick, 1000);
            return;
        }
        IDPDramaListener listener = listener();
        if (listener != null) {
            listener.onDPVideoCompletion(map);
            listener.onDPVideoOver(map);
        }
        int next = playingIndex + 1;
        playingIndex = 0;
        if (next <= widget.drama.total) play(next);
        else show();
    }

    /** Stops the clock for good (the widget is destroyed). */
    void release() {
        clock.removeCallbacks(tick);
        playingIndex = 0;
    }

    void show() {
        if (screen == null) return;
        DPDrama drama = widget.drama;
        String state = playingIndex == 0 ? "（未解锁）" : paused ? "（已暂停）" : "";
        screen.setText(drama.title + "\n第" + drama.index + "集" + state);
    }

    /** Plays episode index unless the listener blocks it; returns whether it plays. */
    public boolean play(int index) {
        DPDrama drama = widget.drama;
        IDPDramaListener listener = listener();
        Map<String, Object> map = episodeMap(drama, index);
        boolean blocked = listener != null && listener.isNeedBlock(drama, index, map);
        // the episode on screen stops: paused and over
        if (playingIndex != 0) {
            Map<String, Object> old = episodeMap(drama, playingIndex);
            pause();
            if (listener != null) listener.onDPVideoOver(old);
        }
        clock.removeCallbacks(tick);
        drama.index = index;
        playingIndex = 0;
        paused = false;
        position = 0;
        if (blocked) {
            show();
            return false;
        }
        playingIndex = index;
        DPDramaHistory.record(drama.id, index);
        if (listener != null) listener.onDPVideoPlay(map);
        clock.postDelayed(tick, 1000);
        show();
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
        // Every episode lasts a fixed 60 seconds in this stub, while the SDK plays each episode's
        // own video at its own length.
        map.put("video_duration", 60);
        return map;
    }
}
