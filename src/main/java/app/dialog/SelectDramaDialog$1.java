package app.dialog;

import com.pelrimex.xianqdj.adapter.SelectDramaAdapter;

/**
 * The episode grid's callback; SelectDramaClickListener hands a tapped tile's episode to
 * this$0.selectEpisode.
 */
public class SelectDramaDialog$1 implements SelectDramaAdapter.SelectDramaCallback {
    public final DramaSelectDialog this$0;

    public SelectDramaDialog$1(DramaSelectDialog dialog) {
        this.this$0 = dialog;
    }
}
