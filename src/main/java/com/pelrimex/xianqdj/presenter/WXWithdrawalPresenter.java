/*
 * Reuses the red-packet presenter's bindViews, post, onSuccess, onError and applying flag. It
 * replaces initView, applyWithdrawal, showResult and updateBalance so that everything reads and
 * lowers the WeChat balance. The tag sent with an application is the selected position as an
 * Integer, which showResult uses to spot entry 0. No page-data load is made, so the level and
 * record views are hidden rather than filled.
 */
package com.pelrimex.xianqdj.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.adapter.WXWithdrawlAdapter;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.dialog.LoginPolicyDialog;

import app.data.UserStore;
import app.dialog.WithdrawDialog;
import app.util2.DeviceUtils;

/**
 * 微信提现 on the withdrawal screen (HBWithdrawalActivity opened with EXTRA_WX_WITHDRAWAL): the
 * WeChat balance and its amounts. Entry 0 is the one-time first withdrawal; once applied for it is
 * locked. A successful application lowers the balance and WithdrawDialog's confirm leaves the screen.
 * The screen's views, the request and its errors are the red-packet withdrawal's.
 */
public class WXWithdrawalPresenter extends HBWithdrawalPresenter implements WXWithdrawlAdapter.Callback {

    /** Intent extra: open HBWithdrawalActivity as the WeChat withdrawal. */
    public static final String EXTRA_WX_WITHDRAWAL = "wx_withdrawal";

    /** 提现金额 (yuan); entry 0 is the first WeChat withdrawal */
    public static final String[] AMOUNTS = {"0.3", "1", "5", "10", "50", "100"};

    public WXWithdrawlAdapter adapter;

    @Override
    public void initView(Activity activity, Context context) {
        // bindViews registers this object as the click listener, so 申请提现 reaches the
        // applyWithdrawal below.
        bindViews(activity, context);
        ((TextView) activity.findViewById(R.id.hb_wd_title)).setText("微信提现");
        ((TextView) activity.findViewById(R.id.hb_wd_balance_title)).setText("微信零钱（元）");
        activity.findViewById(R.id.hb_wd_level_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.hb_wd_record_layout).setVisibility(View.GONE);

        // 微信提现开关: on once the user has opened the WeChat withdrawal
        UserBean userBean = UserStore.getUserBean();
        // Saved only when the flag actually changes.
        if (!userBean.isWx_withdrawal_open()) {
            userBean.setWx_withdrawal_open(true);
            UserStore.saveUserBean();
        }
        adapter = new WXWithdrawlAdapter(context, AMOUNTS, this);
        amountList.setAdapter(adapter);
        updateBalance();
    }

    @Override
    public void onSelected(int position) {
        // selectedPosition is 0, the int default, until the adapter reports a choice.
        selectedPosition = position;
    }

    /**
     * 申请提现: the WeChat balance must cover the chosen amount
     */
    @Override
    public void applyWithdrawal() {
        if (applying) return;
        // LoginPolicyDialog gets this method as its callback, so after binding the whole check
        // runs again from the top.
        if (!UserStore.getUserBean().getIsLogin()) {
            // 提现到微信需要先绑定微信; once bound, the application goes on
            new LoginPolicyDialog(mContext, this::applyWithdrawal).show();
            return;
        }
        String amount = AMOUNTS[selectedPosition];
        // The same scale-blind BigDecimal comparison as on the red-packet screen, made against the
        // WeChat balance.
        if (DeviceUtils.toBigDecimal(UserStore.getUserBean().getWx_amount()).compareTo(DeviceUtils.toBigDecimal(amount)) < 0) {
            app.util2.AppUtils.showShortToast("微信零钱不足，继续看剧赚零钱吧");
            return;
        }
        applying = true;
        // The position, boxed as an Integer, is the tag, and showResult casts it back.
        post("wx", amount, selectedPosition);
    }

    /** The application went through: the balance is lowered and entry 0 is locked once applied for. */
    @Override
    public void showResult(String result, Object tag) {
        UserBean userBean = UserStore.getUserBean();
        // Lowered by the server's extractAmout: with 1.5 stored and extractAmout 0.3, 1.2 is
        // saved.
        userBean.setWx_amount(subtract(userBean.getWx_amount(), JSON.parseObject(result).getString("extractAmout")));
        if ((Integer) tag == 0) {
            // 首次微信提现只能申请一次
            userBean.setIs_wx_apply(true);
        }
        UserStore.saveUserBean();
        updateBalance();
        // Redrawn after the balance and the entry-0 flag have changed.
        adapter.notifyDataSetChanged();
        new WithdrawDialog(mContext, new WXWithdrawalDoneListener(this)).show();
    }

    @Override
    public void updateBalance() {
        balanceText.setText(DeviceUtils.trimTrailingZeros(UserStore.getUserBean().getWx_amount()));
    }
}
