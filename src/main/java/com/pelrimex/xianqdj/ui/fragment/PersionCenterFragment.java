/*
 * The Me tab. initViews binds the labels and entry rows and sends every tap to onClick, which is
 * throttled and branches on the view id. updateUserInfo renders the user from UserStore; it runs
 * from initDatas, on every resume and after a login is agreed. Red-packet withdrawal starts from
 * the host activity for a result, while WeChat withdrawal opens the same screen with an extra flag
 * and expects no result. The login row and the user header open the login dialog only while the
 * user is logged out.
 */
package com.pelrimex.xianqdj.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseFragment;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.dialog.LoginDialog;
import com.pelrimex.xianqdj.presenter.WXWithdrawalPresenter;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.CommonProblemActivity;
import com.pelrimex.xianqdj.ui.activity.HBWithdrawalActivity;
import com.pelrimex.xianqdj.ui.activity.HistoryRecordActivity;

import app.data.UserStore;
import app.startup.ShareUrls;
import app.util.AppUtils;
import app.util2.ClickThrottle;
import app.util2.DeviceUtils;

/**
 * 我的: the user's nickname, head and balances, and the entries to watch history, red-packet and
 * WeChat withdrawal, FAQ, the agreement and privacy pages, and WeChat sign-in.
 */
public class PersionCenterFragment extends BaseFragment implements View.OnClickListener, LoginDialog.LoginListener {

    // 红包提现页的请求码: MainActivity回到剧场页
    public static final int REQUEST_HB_WITHDRAWAL = 1001;

    public ImageView headImage;
    public TextView nicknameText;
    public TextView hbAmountText;
    public TextView wxAmountText;
    public TextView jujiAmountText;

    public View historyEntry;
    public View hbWithdrawalEntry;
    // 微信提现
    public View wxWithdrawalEntry;
    public View problemEntry;
    public View agreementEntry;
    public View privacyEntry;
    public View loginEntry;

    /**
     * Holds the dialog created most recently; each login tap creates a new one.
     */
    public LoginDialog loginDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_persion_center;
    }

    @Override
    public void initViews(View view) {
        headImage = view.findViewById(R.id.pc_head);
        nicknameText = view.findViewById(R.id.pc_nickname);
        hbAmountText = view.findViewById(R.id.pc_hb_amount);
        wxAmountText = view.findViewById(R.id.pc_wx_amount);
        jujiAmountText = view.findViewById(R.id.pc_juji_amount);

        historyEntry = view.findViewById(R.id.pc_history);
        hbWithdrawalEntry = view.findViewById(R.id.pc_hb_withdrawal);
        wxWithdrawalEntry = view.findViewById(R.id.pc_wx_withdrawal);
        problemEntry = view.findViewById(R.id.pc_problem);
        agreementEntry = view.findViewById(R.id.pc_agreement);
        privacyEntry = view.findViewById(R.id.pc_privacy);
        loginEntry = view.findViewById(R.id.pc_login);

        // The header layout is not kept in a field, but a tap on it is handled the same way as the
        // login row.
        view.findViewById(R.id.pc_user_layout).setOnClickListener(this);
        historyEntry.setOnClickListener(this);
        hbWithdrawalEntry.setOnClickListener(this);
        wxWithdrawalEntry.setOnClickListener(this);
        problemEntry.setOnClickListener(this);
        agreementEntry.setOnClickListener(this);
        privacyEntry.setOnClickListener(this);
        loginEntry.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        updateUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 余额和登录状态可能在其他页面改变
        updateUserInfo();
    }

    // 显示昵称、头像和余额 (nothing while the view is not there)
    public void updateUserInfo() {
        // Before the view exists or after it is destroyed, the bound fields may be null or stale,
        // so nothing is drawn.
        if (getView() == null) return;
        UserBean userBean = UserStore.getUserBean();
        // Logged-in users get their nickname, their head image (with a default placeholder) and a
        // hidden login row. Logged-out users get the login prompt, the default head and a visible
        // login row.
        if (userBean.getIsLogin()) {
            nicknameText.setText(userBean.getNickname());
            AppUtils.loadImageWithPlaceholder(context, headImage, userBean.getHeadurl(), R.drawable.persion_head_default);
            loginEntry.setVisibility(View.GONE);
        } else {
            nicknameText.setText("点击登录");
            headImage.setImageResource(R.drawable.persion_head_default);
            loginEntry.setVisibility(View.VISIBLE);
        }
        // The three balances are shown in both states, each passed through trimTrailingZeros
        // first.
        hbAmountText.setText(DeviceUtils.trimTrailingZeros(userBean.getHb_amount()));
        wxAmountText.setText(DeviceUtils.trimTrailingZeros(userBean.getWx_amount()));
        jujiAmountText.setText(DeviceUtils.trimTrailingZeros(userBean.getJuji_amount()));
    }

    @Override
    public void onClick(View v) {
        // A tap arriving too soon after the previous one is ignored, so a double tap cannot open
        // two screens.
        if (ClickThrottle.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.pc_history) {
            startActivity(new Intent(context, HistoryRecordActivity.class));
        } else if (id == R.id.pc_hb_withdrawal) {
            // 从Activity启动, 结果回到MainActivity.onActivityResult
            requireActivity().startActivityForResult(new Intent(context, HBWithdrawalActivity.class), REQUEST_HB_WITHDRAWAL);
        } else if (id == R.id.pc_wx_withdrawal) {
            openWxWithdrawal();
        } else if (id == R.id.pc_problem) {
            startActivity(new Intent(context, CommonProblemActivity.class));
        } else if (id == R.id.pc_agreement) {
            // The fragment's context is passed on, and start() adds the new-task flag only when
            // that context is not an Activity.
            BrowserActivity.start(context, "用户协议", ShareUrls.getAgreementUrl());
        } else if (id == R.id.pc_privacy) {
            BrowserActivity.start(context, "隐私政策", ShareUrls.getPrivacyUrl());
        } else if (id == R.id.pc_login || id == R.id.pc_user_layout) {
            // For a user who is already logged in, these taps do nothing.
            if (!UserStore.getUserBean().getIsLogin()) {
                showLoginDialog();
            }
        }
    }

    // 微信登录
    public void showLoginDialog() {
        // The dialog is built on the host activity and reports back through onAgree and onDecline
        // on this fragment.
        loginDialog = new LoginDialog(requireActivity(), this);
        loginDialog.show();
    }

    // 微信提现: opens the WeChat withdrawal screen
    public void openWxWithdrawal() {
        // 提现页面的微信提现 (WXWithdrawalPresenter)
        startActivity(new Intent(context, HBWithdrawalActivity.class)
                .putExtra(WXWithdrawalPresenter.EXTRA_WX_WITHDRAWAL, true));
    }

    @Override
    public void onAgree() {
        // Refreshes the view right after login, since the fragment is not resumed again when a
        // dialog closes.
        updateUserInfo();
    }

    @Override
    public void onDecline() {

    }
}
