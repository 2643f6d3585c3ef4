/*
 * Shows a full-screen dialog that cannot be cancelled and offers a reward video from a "circle"
 * prompt. The close button dismisses the dialog and resumes the draw video in the MainActivity
 * that `callback` leads to. The reward button first bumps a persisted tap counter and reports
 * funnel steps, then plays a reward video ad. A fully watched ad posts a bonus request through the
 * presenter; an early close or an ad error resumes the draw video instead. The constructor does
 * not set `callback`, so it must be assigned before use, and it must be a `CircleRewardCallback`
 * whose presenter context is a `MainActivity`.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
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
import com.pelrimex.xianqdj.presenter.CircleRewardCallback;
import com.pelrimex.xianqdj.ui.activity.MainActivity;
import com.renmetia.android.sdk.XSAdSdk;
import com.renmetia.android.sdk.bean.AdData;

import java.util.Map;

import okhttp3.RequestBody;

public class CircleRewardDialog extends BaseDialog implements View.OnClickListener {

    public ImageView rewardButton, closeButton;
    public Callback callback;

    public CircleRewardDialog(Context context) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_close_button:
                if (ClickThrottle.isFastClick()) return;
                dismiss();
                // The callback is the draw fragment presenter; resume its video
                if(callback != null){((MainActivity) ((CircleRewardCallback) callback).presenter.mContext).playDrawVideo();}
                break;
            case R.id.circle_reward_button:
                if (ClickThrottle.isFastClick()) return;
                // The counter lives in the answer preferences and defaults to 0. Counts 0–9 report
                // themselves as the funnel step, and counts 20, 30, 40 and 50 report steps 10–13.
                // Every other count reports nothing. For example, num = 30 reports step 11 and is
                // then stored as 31.
                final int num = AppUtils.getAnswerPrefs().getInt("circleRewardNum", 0);
                if (num < 10) {
                    FunnelReporter.reportFunnelEvent("转圈漏斗（点领次数）", num);
                }
                if (num == 20) {
                    FunnelReporter.reportFunnelEvent("转圈漏斗（点领次数）", 10);
                }
                if (num == 30) {
                    FunnelReporter.reportFunnelEvent("转圈漏斗（点领次数）", 11);
                }
                if (num == 40) {
                    FunnelReporter.reportFunnelEvent("转圈漏斗（点领次数）", 12);
                }
                if (num == 50) {
                    FunnelReporter.reportFunnelEvent("转圈漏斗（点领次数）", 13);
                }
                // `commit()` writes synchronously. The counter goes up before the ad is requested,
                // so a tap still counts when the ad later fails.
                AppUtils.getAnswerPrefs().edit().putInt("circleRewardNum", num+1).commit();
                AdData adData = new AdData();
                adData.setAction("2");
                adData.setType("reward_video");
                XSAdSdk.showAd(adData, new VideoRewardListener(new RewardAdListener() {
                    @Override
                    public void onAdOver(boolean isComplete) {
                        dismiss();
                        // Closed before the end: no reward, and the draw video resumes as on close.
                        if (callback != null && !isComplete) {
                            ((MainActivity) ((CircleRewardCallback) callback).presenter.mContext).playDrawVideo();
                        } else if (callback != null) {
                            // Only a completed view reaches this point. It builds the request
                            // parameters from the presenter's context and posts them to the bonus
                            // endpoint; the draw video is not resumed here.
                            CircleRewardCallback presenterCallback = (CircleRewardCallback) callback;
                            Map<String, RequestBody> map = CryptoUtils.buildRequestParams(presenterCallback.presenter.mContext);
                            presenterCallback.presenter.postRequestData("https://rewards.example/service/getsharebonus", map, "0");
                        }
                    }

                    @Override
                    public void onAdCooldown() {

                    }

                    @Override
                    public void onAdError(String error) {
                        // An ad error is handled like the close button: the dialog is dismissed
                        // and the draw video is resumed.
                        dismiss();
                        if (callback != null) {
                            ((MainActivity) ((CircleRewardCallback) callback).presenter.mContext).playDrawVideo();
                        }
                    }

                    @Override
                    public void onAdPlay(AdData adData) {

                    }
                }));
                break;

        }
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        rewardButton = findViewById(R.id.circle_reward_button);
        // `initListeners` attaches click handlers to these two views, so it has to run after this
        // lookup.
        closeButton = findViewById(R.id.circle_close_button);

    }

    @Override
    public void initListeners() {
        rewardButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_circle_reward;
    }
    /**
     * This marker interface has no methods. Its implementations are used by casting them to
     * `CircleRewardCallback`.
     */
    public interface Callback {
    }

}
