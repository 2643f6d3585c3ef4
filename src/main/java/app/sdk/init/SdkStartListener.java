package app.sdk.init;

import com.bytedance.sdk.dp.DPSdk;

/**
 * Receives the DP SDK start result and ignores it; the manager argument is not kept.
 */
public class SdkStartListener implements DPSdk.StartListener {

    public SdkStartListener(SdkManager sdkManager) {
    }

    @Override
    public void onStartComplete(boolean isSuccess, String errMsg) {
    }
}
