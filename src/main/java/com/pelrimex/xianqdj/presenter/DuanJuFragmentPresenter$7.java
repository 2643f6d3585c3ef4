package com.pelrimex.xianqdj.presenter;

import android.view.View;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.pelrimex.xianqdj.adapter.HotRecommendAdapter;

import java.util.List;
import java.util.Map;

/**
 * Receives the dramas of the current hot group: shows them in the hot row (its callback is
 * DuanJuFragmentPresenter$7$1) and offers the first one in HotPlayDialog.
 */
public class DuanJuFragmentPresenter$7 implements IDPWidgetFactory.DramaCallback {
    public final DuanJuFragmentPresenter this$0;

    public DuanJuFragmentPresenter$7(DuanJuFragmentPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        this$0.view.showFailureData(msg);
    }

    @Override
    public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extraInfo) {
        if (dramaList == null || dramaList.isEmpty()) {
            this$0.fragment.hotLayout.setVisibility(View.GONE);
            return;
        }
        this$0.fragment.hotLayout.setVisibility(View.VISIBLE);
        this$0.fragment.hotRecyclerView.setAdapter(new HotRecommendAdapter(this$0.mContext, dramaList,
                new DuanJuFragmentPresenter$7$1(this)));
        this$0.showHotPlayDialog(dramaList.get(0));
    }
}
