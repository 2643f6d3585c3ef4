package com.bytedance.sdk.dp;

/**
 * Test support: clears what the drama SDK stand-in holds for the process (FreshProcessPlugin), as
 * a new process would start with the SDK neither initialised nor started.
 */
public final class DPSdkProcessState {

    private DPSdkProcessState() {
    }

    public static void clear() {
        DPSdk.context = null;
        DPSdk.config = null;
        DPSdk.settings = null;
        DPSdk.initError = null;
        DPSdk.startSuccess = false;
    }
}
