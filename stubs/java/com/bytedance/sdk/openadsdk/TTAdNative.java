// Stand-in for the ad SDK (not served by any registry): loads ads. A load answers on the main
// looper, like the SDK: an error while the SDK is not started, the slot has no code id or the
// device has no network, else an ad whose one bid comes from the stand-in's single network at
// its flat price.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

public class TTAdNative {
    /** The stand-in network's bid, the same for every slot. */
    static final String BID_ECPM = "100.00";
    static final int ERROR_NOT_STARTED = 4000;
    static final int ERROR_NO_CODE_ID = 4001;
    static final int ERROR_NO_NETWORK = 4002;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** 0 when the slot can be filled, else the error code; the message is ERRORS[code - 4000]. */
    private int refusal(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) return ERROR_NOT_STARTED;
        if (TextUtils.isEmpty(slot.getCodeId())) return ERROR_NO_CODE_ID;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) return ERROR_NO_NETWORK;
        return 0;
    }

    private static final String[] ERRORS = {"sdk not started", "code id empty", "network unavailable"};

    private static List<MediationAdEcpmInfo> bid(AdSlot slot) {
        return Collections.singletonList(new MediationAdEcpmInfo("pangle", slot.getCodeId(),
                UUID.randomUUID().toString(), BID_ECPM));
    }

    /** After the main looper's queue: onLoad when the slot can be filled, else onError with the refusal. */
    private void load(AdSlot slot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        main.post(() -> {
            int error = refusal(slot);
            if (error != 0) {
                onError.accept(error, ERRORS[error - ERROR_NOT_STARTED]);
                return;
            }
            onLoad.run();
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot, bid(slot));
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(bid(slot));
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener) {
        load(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context, bid(slot))));
    }
}
