/*
 * requestHotRecommend creates one for each group request; it keeps no state of its own and works
 * through the presenter's fields.
 */
package com.pelrimex.xianqdj.presenter;

import android.view.View;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.pelrimex.xianqdj.adapter.HotRecommendAdapter;

import java.util.List;
import java.util.Map;

/**
 * Receives the dramas of the current hot group: shows them in the hot row (its callback is
 * HotRecommendOpenCallback) and offers the first one in HotPlayDialog.
 */
public class HotDramaCallback implements IDPWidgetFactory.DramaCallback {
    public final DuanJuFragmentPresenter presenter;

    public HotDramaCallback(DuanJuFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.view.showFailureData(msg);
    }

    @Override
    public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extraInfo) {
        // A null or empty answer hides the hot row, just as an empty id list does.
        if (dramaList == null || dramaList.isEmpty()) {
            presenter.fragment.hotLayout.setVisibility(View.GONE);
            return;
        }
        presenter.fragment.hotLayout.setVisibility(View.VISIBLE);
        presenter.fragment.hotRecyclerView.setAdapter(new HotRecommendAdapter(presenter.mContext, dramaList,
                new HotRecommendOpenCallback(this)));
        // Every group that loads is offered, but showHotPlayDialog lets only the first through per
        // presenter, and none once the close limit is reached.
        presenter.showHotPlayDialog(dramaList.get(0));
    }
}
