/*
 * Drives the red-packet withdrawal screen, or hands the screen to a WXWithdrawalPresenter it
 * creates for the WeChat one. initView binds the views and posts once without an amount, to load
 * the level, ratios and records. 申请提现 runs applyWithdrawal, which checks the in-flight flag,
 * today's remaining count and the balance before posting with the amount. Both kinds of post go to
 * APPLY_URL and come back to onSuccess with the tag they were sent with: null for a page load, the
 * amount string for an application. applying is set before an application and cleared in
 * onSuccess's finally block or in onError.
 */
package com.pelrimex.xianqdj.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.adapter.HBWithdrawlAdapter;
import com.pelrimex.xianqdj.adapter.LevelListAdapter;
import com.pelrimex.xianqdj.adapter.WithdrawalRecordAdapter;
import com.pelrimex.xianqdj.bean.ApplyAmountConfig;
import com.pelrimex.xianqdj.bean.ApplyExtractCashLogBean;
import com.pelrimex.xianqdj.bean.ApplyInfoBean;
import com.pelrimex.xianqdj.bean.ApplyInfoPageBean;
import com.pelrimex.xianqdj.bean.UserBean;

import java.util.ArrayList;
import java.util.Map;

import app.data.UserStore;
import app.dialog.CloseDialog;
import app.dialog.FinishDialog;
import app.network.retrofit.ResultCallback;
import app.ui.list.DataView;
import app.util.AppUtils;
import app.util2.ClickThrottle;
import app.util2.CryptoUtils;
import app.util2.DeviceUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 红包提现: the amount options (each with its daily number of withdrawals), the user's level with
 * its ratio table, and the withdrawal records. Applying posts the chosen amount; on success the
 * application is recorded for the day, the red-packet balance lowered and CloseDialog sends the user
 * back to the theatre. With every option used up for today FinishDialog ends the screen.
 * With WXWithdrawalPresenter.EXTRA_WX_WITHDRAWAL the screen is the WeChat withdrawal instead.
 */
public class HBWithdrawalPresenter implements ResultCallback, HBWithdrawlAdapter.HBWithdrawListener, View.OnClickListener {

    /** 提现金额选项: amount in yuan and how many times a day it may be withdrawn (ApplyAmountConfig) */
    public static final String[] AMOUNT_CONFIGS = {"{\"amount\":\"0.3\",\"num\":1}", "{\"amount\":\"1\",\"num\":2}", "{\"amount\":\"5\",\"num\":1}"};

    /**
     * One endpoint serves both loading and applying: type names the balance, and an amount field
     * is present only for an application.
     */
    public static final String APPLY_URL = "https://callback.service.example/service/applyextractcash";

    public DataView view;
    public Activity activity;
    public Context mContext;

    /** The WeChat withdrawal when the screen was opened for it. */
    public WXWithdrawalPresenter wxPresenter;

    public TextView balanceText;
    public TextView levelText;
    public TextView recordEmptyText;
    public RecyclerView amountList;
    public RecyclerView levelList;
    public RecyclerView recordList;
    public HBWithdrawlAdapter amountAdapter;
    /** The chosen option; AMOUNT_CONFIGS.length when none is left today. */
    public int selectedPosition;
    /**
     * Both are parsed from the same decrypted result on every answer, and showApplyInfo needs
     * both.
     */
    public ApplyInfoPageBean applyInfo;
    public ApplyExtractCashLogBean applyLog;
    /** True while an application is on its way. */
    public boolean applying;

    public void attachView(DataView view) {
        this.view = view;
    }

    public void initView(Activity activity, Context context) {
        // For the WeChat screen a second presenter takes over and this one returns, leaving its
        // own views unbound. That presenter's bindViews registers it as the click listener, so the
        // clicks go to it.
        if (activity.getIntent().getBooleanExtra(WXWithdrawalPresenter.EXTRA_WX_WITHDRAWAL, false)) {
            wxPresenter = new WXWithdrawalPresenter();
            wxPresenter.initView(activity, context);
            return;
        }
        bindViews(activity, context);
        levelText = activity.findViewById(R.id.hb_wd_level);
        recordEmptyText = activity.findViewById(R.id.hb_wd_record_empty);
        levelList = activity.findViewById(R.id.hb_wd_level_list);
        recordList = activity.findViewById(R.id.hb_wd_record_list);
        // the adapter reports the first option left today at once
        amountAdapter = new HBWithdrawlAdapter(context, AMOUNT_CONFIGS, this);
        amountList.setAdapter(amountAdapter);
        levelList.setLayoutManager(new LinearLayoutManager(context));
        levelList.setNestedScrollingEnabled(false);
        recordList.setLayoutManager(new LinearLayoutManager(context));
        recordList.setNestedScrollingEnabled(false);
        // Shows the stored balance at once; the post that follows has no amount and only loads the
        // level and records.
        updateBalance();

        // 等级和提现记录
        postRequestData(null);
    }

    /** The balance, the amount grid, back and 申请提现, which both withdrawals have. */
    public void bindViews(Activity activity, Context context) {
        // Registers this presenter as the listener of back and 申请提现, so whichever presenter binds
        // the views receives their clicks.
        this.activity = activity;
        this.mContext = context;
        balanceText = activity.findViewById(R.id.hb_wd_balance);
        amountList = activity.findViewById(R.id.hb_wd_amount_list);
        activity.findViewById(R.id.hb_wd_back).setOnClickListener(this);
        activity.findViewById(R.id.hb_wd_apply).setOnClickListener(this);
        amountList.setLayoutManager(new GridLayoutManager(context, 3));
        amountList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onPositionSelected(int position) {
        // Only stores the index; the checks run when 申请提现 is tapped.
        selectedPosition = position;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hb_wd_back) {
            activityBack();
        } else if (id == R.id.hb_wd_apply) {
            // A tap that ClickThrottle.isFastClick reports as too fast is dropped before any
            // check.
            if (ClickThrottle.isFastClick()) return;
            applyWithdrawal();
        }
    }

    /**
     * 申请提现: the chosen option must have a withdrawal left today and the balance must cover it.
     */
    public void applyWithdrawal() {
        if (applying) return;
        // An index past the table gives no config and takes the same FinishDialog path as an
        // option whose count for today is used up.
        ApplyAmountConfig config = selectedPosition < AMOUNT_CONFIGS.length
                ? new Gson().fromJson(AMOUNT_CONFIGS[selectedPosition], ApplyAmountConfig.class) : null;
        if (config == null || UserStore.getRemainingCount(config) <= 0) {
            // 今日提现次数已用完
            new FinishDialog(mContext, new NoWithdrawalLeftCallback(this)).show();
            return;
        }
        // compareTo ignores scale, so a balance of 0.30 covers 0.3, where equals would not match
        // them.
        if (DeviceUtils.toBigDecimal(UserStore.getUserBean().getHb_amount()).compareTo(DeviceUtils.toBigDecimal(config.getAmount())) < 0) {
            app.util2.AppUtils.showShortToast("红包余额不足，继续看剧赚红包吧");
            return;
        }
        // Set before posting, so a second tap while the answer is pending stops at the first line.
        applying = true;
        postRequestData(config.getAmount());
    }

    /**
     * 请求提现页数据, with an amount: apply for it first (tag = the amount)
     */
    public void postRequestData(String amount) {
        // The type is hb. The amount doubles as the tag, so a null amount both leaves out the
        // amount field and marks the answer as a page load.
        post("hb", amount, amount);
    }

    /** Posts to APPLY_URL the withdrawal type and, when given, the amount; tag comes back in the answer. */
    public void post(String type, String amount, Object tag) {
        // CryptoUtils.buildRequestParams supplies the common fields; type and amount are added as
        // text/plain parts.
        Map<String, RequestBody> params = CryptoUtils.buildRequestParams(mContext);
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), type));
        if (amount != null) {
            params.put("amount", RequestBody.create(MediaType.parse("text/plain"), amount));
        }
        AppUtils.postWithCallback(APPLY_URL, params, tag, this);
    }

    /** balance less amount, both as the server sends them. */
    public static String subtract(String balance, String amount) {
        // Both values go through BigDecimal: subtract("5", "0.3") gives "4.7" in plain digits.
        return DeviceUtils.toBigDecimal(balance).subtract(DeviceUtils.toBigDecimal(amount)).toPlainString();
    }

    /** An answer with code 1 is decrypted and shown; otherwise its message is shown. */
    @Override
    public void onSuccess(String url, String json, Object tag) {
        try {
            JSONObject obj = JSON.parseObject(json);
            // The finally below still clears applying on this early return.
            if (obj.getInteger("code") != 1) {
                app.util2.AppUtils.showShortToast(obj.getString("msg"));
                return;
            }
            showResult(CryptoUtils.decrypt(obj.getString("result"), "YOUR_DECRYPT_KEY"), tag);
        } catch (Exception e) {
            e.printStackTrace();
            // onError runs here before the finally, while applying is still set. A failed
            // application therefore gets the 提现 message and a failed page load the 加载 one.
            onError("loadDateError");
        } finally {
            applying = false;
        }
    }

    /** The page data and, after an application (tag = its amount), the application itself. */
    public void showResult(String result, Object tag) {
        // tag is the amount string from postRequestData, or null for a page load. The WeChat
        // subclass sends an Integer and overrides this method.
        String amount = (String) tag;
        applyInfo = new Gson().fromJson(result, ApplyInfoPageBean.class);
        applyLog = new Gson().fromJson(result, ApplyExtractCashLogBean.class);
        // Refreshed on every answer, so an application also brings back the new level and records.
        showApplyInfo();
        if (amount != null) {
            // 记录今天的提现并按答复扣除余额
            UserBean userBean = UserStore.getUserBean();
            ApplyInfoBean info = new ApplyInfoBean();
            info.setAmount(amount);
            info.setShortdate(UserStore.getShortDate());
            userBean.getApplyInfoList().add(info);
            // The balance drops by the server's extractAmout, not by the chosen amount: with 1.2
            // stored and extractAmout 1, it becomes 0.2.
            userBean.setHb_amount(subtract(userBean.getHb_amount(), applyInfo.getExtractAmout()));
            UserStore.saveUserBean();
            updateBalance();
            // Redrawn so the options reflect the withdrawal just recorded.
            amountAdapter.notifyDataSetChanged();
            new CloseDialog(mContext, new WithdrawalDoneListener(this)).show();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // The message depends on whether an application was pending; the flag is then cleared so
        // 申请提现 works again.
        app.util2.AppUtils.showShortToast(applying ? "提现失败，请检查网络状态" : "加载失败，请检查网络状态");
        applying = false;
    }

    /**
     * 显示等级、等级比例和提现记录
     */
    public void showApplyInfo() {
        // toIntSafe turns the server's level string into the int that UserStore keeps.
        UserStore.setUserLevel(DeviceUtils.toIntSafe(applyInfo.getLevel()));
        levelText.setText("当前等级：" + applyInfo.getLevel() + "级");
        // Missing lists become empty ones, so the adapters and the isEmpty check below never see
        // null.
        if (applyInfo.getRatioList() == null) {
            applyInfo.setRatioList(new ArrayList<>());
        }
        levelList.setAdapter(new LevelListAdapter(mContext, applyInfo));
        if (applyLog.getApply_log() == null) {
            applyLog.setApply_log(new ArrayList<>());
        }
        recordList.setAdapter(new WithdrawalRecordAdapter(mContext, applyLog));
        recordEmptyText.setVisibility(applyLog.getApply_log().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void updateBalance() {
        balanceText.setText(DeviceUtils.trimTrailingZeros(UserStore.getUserBean().getHb_amount()));
    }

    public void activityBack() {
        // Back always reports RESULT_CANCELED, whether or not a withdrawal was made on this visit.
        setResultBack(false);
        activity.finish();
    }

    public void setResultBack(boolean withdrawn) {
        activity.setResult(withdrawn ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }
}
