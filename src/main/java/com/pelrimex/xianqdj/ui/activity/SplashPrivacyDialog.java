/*
 * The first-run consent dialog shown over the splash. bindViews wires four controls. The agree and
 * decline listeners get both this dialog and the fragment being bound, while the two link
 * listeners get only the splash activity. The layout comes from getLayoutId, and the base
 * DialogFragment hands bindViews the view holder used to find the controls.
 */
package com.pelrimex.xianqdj.ui.activity;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.dialog.DialogFragment;

import app.dialog.ViewHolder;
import app.listener.PrivacyAgreeListener;
import app.listener.PrivacyDeclineListener;
import app.listener.SplashPrivacyClick;
import app.listener.UserAgreementClick;

/**
 * The splash's privacy dialog of the first run: agree goes on with the start, decline closes the
 * app, and the two links open the agreement and the privacy policy.
 */
public class SplashPrivacyDialog extends DialogFragment {
    /**
     * The splash that created the dialog; the link listeners open their pages from it.
     */
    public final SplashActivity activity;

    public SplashPrivacyDialog(SplashActivity activity) {
        this.activity = activity;
        // Neither back nor an outside touch closes it: the user agrees or declines.
        outCancel = false;
        margin = 30;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void bindViews(ViewHolder holder, DialogFragment fragment) {
        // The agree and decline listeners receive the bound fragment alongside this dialog, so
        // they can act on the shown instance.
        holder.findView(R.id.privacy_agree).setOnClickListener(new PrivacyAgreeListener(this, fragment));
        holder.findView(R.id.privacy_decline).setOnClickListener(new PrivacyDeclineListener(this, fragment));
        holder.findView(R.id.privacy_policy_link).setOnClickListener(new SplashPrivacyClick(activity));
        holder.findView(R.id.privacy_agreement_link).setOnClickListener(new UserAgreementClick(activity));
    }
}
