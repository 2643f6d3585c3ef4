/*
 * Non-cancelable full-screen dialog with two buttons. The ad button requests a reward video from
 * XSAdSdk; if the ad fails or is closed early, the dialog closes and the presenter's MainActivity
 * resumes its draw video, while a full viewing counts the box opening in preferences, reports it
 * as a funnel step and posts a bonus request through the presenter. The close button closes the
 * dialog and resumes the draw video the same way. The listener is read only on these exits and may
 * be null, in which case they just dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.reward.ui.RewardAdListener;
import app.reward.ui.VideoRewardListener;
import app.util2.AppUtils;
import app.util2.ClickThrottle;
import app.util2.CryptoUtils;
import app.util2.FunnelReporter;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.presenter.GoldBoxRewardListener;
import com.pelrimex.xianqdj.ui.activity.MainActivity;
import com.renmetia.android.sdk.XSAdSdk;
import com.renmetia.android.sdk.bean.AdData;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * A full-screen dialog offering a reward video. Every exit casts listener to
 * GoldBoxRewardListener, so any other listener type throws ClassCastException.
 */
public class RewardDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Expected to be a GoldBoxRewardListener whose presenter's mContext is a MainActivity; every
     * exit depends on both casts.
     */
    public RewardListener listener;
    public ImageView adButton;
    public ImageView closeButton;

    public RewardDialog(Context context, RewardListener listener) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_button:
                if (ClickThrottle.isFastClick()) return;
                // The ad request is described by action "1" and type "reward_video"; the callbacks
                // below come back through a VideoRewardListener wrapper.
                AdData adData = new AdData();
                adData.setAction("1");
                adData.setType("reward_video");
                RewardAdListener adAction = new RewardAdListener() {

                    @Override
                    public void onAdError(String msg) {
                        dismiss();
                        // 宝箱奖励
                        if (listener != null) {
                            // A failed ad is treated like the close button: no reward, and the
                            // draw video resumes.
                            MainActivity mainActivity = (MainActivity) ((GoldBoxRewardListener) listener).presenter.mContext;
                            mainActivity.playDrawVideo();
                        }
                    }

                    @Override
                    public void onAdOver(boolean isComplete) {
                        dismiss();
                        // 宝箱奖励
                        if (listener != null && !isComplete) {
                            // Closed before the end: no reward, and the draw video resumes as on close.
                            MainActivity mainActivity = (MainActivity) ((GoldBoxRewardListener) listener).presenter.mContext;
                            mainActivity.playDrawVideo();
                        } else if (listener != null) {
                            // 宝箱奖励弹窗打开次数 统计宝箱打开次数
                            int openCount = AppUtils.getAnswerPrefs().getInt("boxOpenNum", 0);
                            // Counts 0 to 9 are reported as their own step; 20, 30, 40 and 50 map
                            // to steps 10 to 13; any other count reports nothing. For example, a
                            // stored 20 reports step 10 and is saved as 21.
                            if (openCount < 10) {
                                FunnelReporter.reportFunnelEvent("\u91d1\u5e01\u5b9d\u7bb1\u6b21\u6570", openCount);
                            }
                            if (openCount == 20) {
                                FunnelReporter.reportFunnelEvent("\u91d1\u5e01\u5b9d\u7bb1\u6b21\u6570", 10);
                            }
                            if (openCount == 30) {
                                FunnelReporter.reportFunnelEvent("\u91d1\u5e01\u5b9d\u7bb1\u6b21\u6570", 11);
                            }
                            if (openCount == 40) {
                                FunnelReporter.reportFunnelEvent("\u91d1\u5e01\u5b9d\u7bb1\u6b21\u6570", 12);
                            }
                            if (openCount == 50) {
                                FunnelReporter.reportFunnelEvent("\u91d1\u5e01\u5b9d\u7bb1\u6b21\u6570", 13);
                            }
                            openCount = openCount + 1;
                            // commit writes synchronously, so the new count is stored before the
                            // bonus request is sent.
                            AppUtils.getAnswerPrefs().edit().putInt("boxOpenNum", openCount).commit();
                            GoldBoxRewardListener presenterListener = (GoldBoxRewardListener) listener;
                            // Request parameters are built from the presenter's context and sent
                            // with the trailing argument "2".
                            Map<String, RequestBody> params = CryptoUtils.buildRequestParams(presenterListener.presenter.mContext);
                            presenterListener.presenter.postRequestData("https://rewards.example/service/getsharebonus", params, "2");
                        }
                    }

                    @Override
                    public void onAdPlay(AdData data) {

                    }

                    @Override
                    public void onAdCooldown() {

                    }

                };
                // The dialog stays open while the ad runs; only onAdError and onAdOver dismiss it,
                // while onAdPlay and onAdCooldown do nothing.
                XSAdSdk.showAd(adData, new VideoRewardListener(adAction));
                break;
            case R.id.close_button:
                if (ClickThrottle.isFastClick()) return;
                dismiss();
                // 宝箱奖励
                if (listener != null) {
                    MainActivity mainActivity = (MainActivity) ((GoldBoxRewardListener) listener).presenter.mContext;
                    mainActivity.playDrawVideo();
                }
                break;
        }
    }

    @Override
    public void initViews() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        adButton = findViewById(R.id.ad_button);
        closeButton = findViewById(R.id.close_button);
    }

    @Override
    public void initListeners() {
        adButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward;
    }

    /**
     * Marker interface with no methods; the only implementation the exits accept is
     * GoldBoxRewardListener.
     */
    public interface RewardListener {
    }

}
