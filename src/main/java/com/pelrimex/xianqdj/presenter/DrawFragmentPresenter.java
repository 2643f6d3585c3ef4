/*
 * Puts a balance overlay on the main screen and handles the rewards earned from its gold box and
 * spin dialogs. Each dialog pauses the main video when it opens. The dialog then asks for a reward
 * through postRequestData, and the answer comes back to onSuccess or onError on this same object.
 * A successful answer adds coins and bonus to the stored UserBean and refreshes both balance
 * views. Every outcome resumes the video: after RESULT_SHOW_TIME once a result is shown, or at
 * once on a refusal or an error.
 */
package com.pelrimex.xianqdj.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.ui.activity.MainActivity;
import com.renmetia.android.sdk.adcenter.AdVideoHelper;

import java.util.Map;

import app.data.UserStore;
import app.dialog.CircleRewardDialog;
import app.dialog.RewardDialog;
import app.dialog.RewardResultDialog;
import app.network.retrofit.ResultCallback;
import app.ui.list.DataView;
import app.util.AppUtils;
import app.util2.CryptoUtils;
import app.util2.DeviceUtils;
import okhttp3.RequestBody;

/**
 * 抖音汇报显示数据presenter: the money view over the main screen (the user's red-packet and WeChat
 * balances), its gold box (RewardDialog) and spin (CircleRewardDialog), and the reward request
 * their videos end in, whose answer RewardResultDialog shows.
 */
public class DrawFragmentPresenter implements ResultCallback {

    /** How long the reward result stays on screen; it has no close button. */
    public static final long RESULT_SHOW_TIME = 2000;

    public DataView view;

    /** The MainActivity. */
    public Context mContext;

    /**
     * Null until initView has run, so updateMoneyViewData does nothing before the overlay exists.
     */
    public TextView hbAmountText;
    public TextView wxAmountText;

    public void attachView(DataView view) {
        this.view = view;
    }

    /**
     * context must be the MainActivity itself, because the dialogs and every reward callback cast
     * mContext back to MainActivity to pause and resume its video. A second call would add a
     * second overlay to the content view.
     */
    public void initView(MainActivity activity, Context context) {
        this.mContext = context;

        // 金币视图浮在主页之上
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated with attachToRoot false so the root gets layout params from the content view,
        // then added once by hand; the root is kept on the activity as dj_add_money.
        activity.dj_add_money = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.draw_fragment_presenter, content, false);
        content.addView(activity.dj_add_money);
        hbAmountText = activity.dj_add_money.findViewById(R.id.draw_hb_amount);
        wxAmountText = activity.dj_add_money.findViewById(R.id.draw_wx_amount);
        activity.dj_add_money.findViewById(R.id.draw_box).setOnClickListener(v -> showRewardDialog());
        activity.dj_add_money.findViewById(R.id.draw_circle).setOnClickListener(v -> showCircleRewardDialog());
        // Shows the stored balances at once, before any reward has been requested.
        updateMoneyViewData();

        // 主页是播放激励视频的页面：广告助手记住它并预加载广告
        AdVideoHelper.getInstance().onGameStart(activity);
    }

    /**
     * 金币宝箱
     */
    public void showRewardDialog() {
        ((MainActivity) mContext).pauseDrawVideo();
        // The video was paused just above. It is resumed only when the reward request ends: in
        // showRewardResult after RESULT_SHOW_TIME, or at once in onSuccess's refusal branch or in
        // onError.
        new RewardDialog(mContext, new GoldBoxRewardListener(this)).show();
    }

    /**
     * 转圈奖励
     */
    public void showCircleRewardDialog() {
        ((MainActivity) mContext).pauseDrawVideo();
        CircleRewardDialog dialog = new CircleRewardDialog(mContext);
        // The callback is assigned after construction but before show(), so the dialog already has
        // it when it appears.
        dialog.callback = new CircleRewardCallback(this);
        dialog.show();
    }

    /**
     * 显示用户余额
     */
    public void updateMoneyViewData() {
        if (hbAmountText == null) return;
        // This is the same bean that onSuccess adds the rewards to, so after a reward these lines
        // show the new sums.
        UserBean userBean = UserStore.getUserBean();
        hbAmountText.setText(DeviceUtils.trimTrailingZeros(userBean.getHb_amount()));
        wxAmountText.setText(DeviceUtils.trimTrailingZeros(userBean.getWx_amount()));
    }

    /**
     * 请求奖励，tag为奖励弹窗的类型（0转圈，2宝箱）
     */
    public void postRequestData(String url, Map<String, RequestBody> params, String tag) {
        // tag travels with the request and comes back as onSuccess's third argument.
        AppUtils.postWithCallback(url, params, tag, this);
    }

    @Override
    public void onSuccess(String url, String json, Object tag) {
        try {
            JSONObject obj = JSON.parseObject(json);
            // Only code 1 counts as a reward. Anything that throws on the way, whether parsing or
            // decrypting, lands in the catch and is handled as onError.
            if (obj.getInteger("code") == 1) {
                // The reward arrives encrypted in result. coins and bonus are read as strings so
                // their decimals are kept exactly.
                JSONObject result = JSON.parseObject(CryptoUtils.decrypt(obj.getString("result"), "YOUR_DECRYPT_KEY"));
                String coins = result.getString("coins");
                String bonus = result.getString("bonus");
                UserBean userBean = UserStore.getUserBean();
                // The sums are done in BigDecimal and stored with toPlainString, so there is no
                // float rounding and no exponent form: a stored 1.5 plus coins 0.25 is saved as
                // 1.75.
                userBean.setHb_amount(DeviceUtils.toBigDecimal(userBean.getHb_amount()).add(DeviceUtils.toBigDecimal(coins)).toPlainString());
                userBean.setWx_amount(DeviceUtils.toBigDecimal(userBean.getWx_amount()).add(DeviceUtils.toBigDecimal(bonus)).toPlainString());
                // Saved before the views are refreshed, so the overlay and the
                // persionCenterFragment page both show the stored values.
                UserStore.saveUserBean();
                updateMoneyViewData();
                // 我的 shows the balances too
                ((MainActivity) mContext).persionCenterFragment.updateUserInfo();
                // The tag given to postRequestData becomes the result dialog's type here.
                showRewardResult(coins, bonus, DeviceUtils.toIntSafe(tag));
            } else {
                app.util2.AppUtils.showShortToast(obj.getString("msg"));
                ((MainActivity) mContext).playDrawVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reuses onError, so a bad answer looks to the user like a network failure and still
            // resumes the video.
            onError("loadDateError");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // This path and the refusal branch are the two failure ends; both resume the video that
        // the dialog paused.
        app.util2.AppUtils.showShortToast("领取失败，请检查网络状态");
        ((MainActivity) mContext).playDrawVideo();
    }

    /**
     * 奖励结果弹窗没有关闭按钮，显示一会儿后关闭并继续播放
     */
    public void showRewardResult(String coins, String bonus, int type) {
        RewardResultDialog dialog = new RewardResultDialog(mContext, coins, bonus, type);
        dialog.show();
        // postDelayed counts milliseconds, so the dialog closes and the video resumes two seconds
        // later on DeviceUtils.mainHandler.
        DeviceUtils.mainHandler.postDelayed(() -> {
            dialog.dismiss();
            ((MainActivity) mContext).playDrawVideo();
        }, RESULT_SHOW_TIME);
    }
}
