package com.pelrimex.xianqdj.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.adapter.WXWithdrawlAdapter;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.dialog.LoginPolicyDialog;

import java.util.Map;

import app.data.UserStore;
import app.dialog.WithdrawDialog;
import app.network.retrofit.ResultCallback;
import app.util.AppUtils;
import app.util2.ClickThrottle;
import app.util2.CryptoUtils;
import app.util2.DeviceUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 微信提现 on the withdrawal screen (HBWithdrawalActivity opened with EXTRA_WX_WITHDRAWAL): the
 * WeChat balance and its amounts. Entry 0 is the one-time first withdrawal; once applied for it is
 * locked. A successful application lowers the balance and WithdrawDialog's confirm leaves the screen.
 */
public class WXWithdrawalPresenter implements ResultCallback, WXWithdrawlAdapter.Callback2, View.OnClickListener {

    /** Intent extra: open HBWithdrawalActivity as the WeChat withdrawal. */
    public static final String EXTRA_WX_WITHDRAWAL = "wx_withdrawal";

    /** 提现金额 (yuan); entry 0 is the first WeChat withdrawal */
    public static final String[] AMOUNTS = {"0.3", "1", "5", "10", "50", "100"};

    public Activity activity;
    public Context mContext;

    public TextView balanceText;
    public RecyclerView amountList;
    public WXWithdrawlAdapter adapter;
    public int selectedPosition;
    /** True while an application is on its way. */
    public boolean applying;

    public void initView(Activity activity, Context context) {
        this.activity = activity;
        this.mContext = context;
        ((TextView) activity.findViewById(R.id.hb_wd_title)).setText("微信提现");
        ((TextView) activity.findViewById(R.id.hb_wd_balance_title)).setText("微信零钱（元）");
        activity.findViewById(R.id.hb_wd_level_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.hb_wd_record_layout).setVisibility(View.GONE);
        balanceText = activity.findViewById(R.id.hb_wd_balance);
        amountList = activity.findViewById(R.id.hb_wd_amount_list);
        activity.findViewById(R.id.hb_wd_back).setOnClickListener(this);
        activity.findViewById(R.id.hb_wd_apply).setOnClickListener(this);

        // 微信提现开关: on once the user has opened the WeChat withdrawal
        UserBean userBean = UserStore.getUserBean();
        if (!userBean.isWx_withdrawal_open()) {
            userBean.setWx_withdrawal_open(true);
            UserStore.saveUserBean();
        }
        amountList.setLayoutManager(new GridLayoutManager(context, 3));
        amountList.setNestedScrollingEnabled(false);
        adapter = new WXWithdrawlAdapter(context, AMOUNTS, this);
        amountList.setAdapter(adapter);
        updateBalance();
    }

    @Override
    public void onSelected(int position) {
        selectedPosition = position;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hb_wd_back) {
            activityBack();
        } else if (id == R.id.hb_wd_apply) {
            if (ClickThrottle.isFastClick()) return;
            applyWithdrawal();
        }
    }

    /**
     * 申请提现: the WeChat balance must cover the chosen amount
     */
    public void applyWithdrawal() {
        if (applying) return;
        if (!UserStore.getUserBean().getIsLogin()) {
            // 提现到微信需要先绑定微信; once bound, the application goes on
            new LoginPolicyDialog(mContext, this::applyWithdrawal).show();
            return;
        }
        String amount = AMOUNTS[selectedPosition];
        if (DeviceUtils.toBigDecimal(UserStore.getUserBean().getWx_amount()).compareTo(DeviceUtils.toBigDecimal(amount)) < 0) {
            app.util2.AppUtils.showShortToast("微信零钱不足，继续看剧赚零钱吧");
            return;
        }
        applying = true;
        Map<String, RequestBody> params = CryptoUtils.buildRequestParams(mContext);
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), "wx"));
        params.put("amount", RequestBody.create(MediaType.parse("text/plain"), amount));
        AppUtils.postWithCallback(HBWithdrawalPresenter.APPLY_URL, params, selectedPosition, this);
    }

    @Override
    public void onSuccess(String url, String json, Object tag) {
        try {
            JSONObject obj = JSON.parseObject(json);
            if (obj.getInteger("code") != 1) {
                app.util2.AppUtils.showShortToast(obj.getString("msg"));
                return;
            }
            JSONObject result = JSON.parseObject(CryptoUtils.decrypt(obj.getString("result"), "YOUR_DECRYPT_KEY"));
            UserBean userBean = UserStore.getUserBean();
            userBean.setWx_amount(DeviceUtils.toBigDecimal(userBean.getWx_amount()).subtract(DeviceUtils.toBigDecimal(result.getString("extractAmout"))).toPlainString());
            if ((Integer) tag == 0) {
                // 首次微信提现只能申请一次
                userBean.setIs_wx_apply(true);
            }
            UserStore.saveUserBean();
            updateBalance();
            adapter.notifyDataSetChanged();
            new WithdrawDialog(mContext, new WXWithdrawalPresenter$1(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
            onError("loadDateError");
        } finally {
            applying = false;
        }
    }

    @Override
    public void onError(String errorMessage) {
        app.util2.AppUtils.showShortToast("提现失败，请检查网络状态");
        applying = false;
    }

    public void updateBalance() {
        balanceText.setText(DeviceUtils.trimTrailingZeros(UserStore.getUserBean().getWx_amount()));
    }

    public void activityBack() {
        activity.finish();
    }
}
