// Stand-in for the ad SDK (not served by any registry): the bids behind a loaded splash ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediationSplashManager extends MediationBaseManager {

    public MediationSplashManager(List<MediationAdEcpmInfo> cacheList, AtomicBoolean shown) {
        super(cacheList, shown);
    }
}
