/*
 * Serializable record that pairs a video mark with a progress value. Progress is a boxed Long, so
 * it is null until set and must be checked before unboxing to avoid a NullPointerException.
 */
package com.pelrimex.xianqdj.bean;

import java.io.Serializable;

public class DramaRewardTimeProgress implements Serializable {
    private Long progress;
    private String video_mark;

    public Long getProgress() {
        return progress;
    }

    public String getVideo_mark() {
        return video_mark;
    }

    public void setProgress(Long progress) {
        this.progress = progress;
    }

    public void setVideo_mark(String video_mark) {
        this.video_mark = video_mark;
    }
}
