/*
 * Links the episode grid to DramaSelectDialog by holding a fixed reference to it; it keeps no
 * other state.
 */
package app.dialog;

import com.pelrimex.xianqdj.adapter.SelectDramaAdapter;

/**
 * The episode grid's callback; SelectDramaClickListener hands a tapped tile's episode to
 * dialog.selectEpisode.
 */
public class EpisodeSelectCallback implements SelectDramaAdapter.SelectDramaCallback {
    public final DramaSelectDialog dialog;

    public EpisodeSelectCallback(DramaSelectDialog dialog) {
        this.dialog = dialog;
    }
}
