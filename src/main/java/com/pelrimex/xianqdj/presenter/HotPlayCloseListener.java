/*
 * DuanJuFragmentPresenter.showHotPlayDialog creates one for each offered drama, binding the dialog
 * to that drama so closing opens the same drama the dialog showed.
 */
package com.pelrimex.xianqdj.presenter;

import com.bytedance.sdk.dp.DPDrama;

import app.dialog.HotPlayDialog;

/**
 * HotPlayDialog's listener: its close buttons call onClose, which opens the offered drama.
 */
public class HotPlayCloseListener implements HotPlayDialog.OnCloseListener {
    public final DuanJuFragmentPresenter presenter;
    public final DPDrama drama;

    public HotPlayCloseListener(DuanJuFragmentPresenter presenter, DPDrama drama) {
        this.presenter = presenter;
        this.drama = drama;
    }

    public void onClose() {
        presenter.openDrama(drama);
    }
}
