package com.pelrimex.xianqdj.presenter;

import com.bytedance.sdk.dp.DPDrama;

import app.dialog.HotPlayDialog;

/**
 * HotPlayDialog's listener: its close buttons call onClose, which opens the offered drama.
 */
public class DuanJuFragmentPresenter$5 implements HotPlayDialog.OnCloseListener {
    public final DuanJuFragmentPresenter this$0;
    public final DPDrama val$drama;

    public DuanJuFragmentPresenter$5(DuanJuFragmentPresenter presenter, DPDrama drama) {
        this.this$0 = presenter;
        this.val$drama = drama;
    }

    public void onClose() {
        this$0.openDrama(val$drama);
    }
}
