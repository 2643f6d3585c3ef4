// Stand-in for the ad SDK (not served by any registry): the bids behind one loaded ad. It is
// ready until the ad is shown; from then on the shown bid is the best one.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediationBaseManager {
    private final List<MediationAdEcpmInfo> cacheList;
    private final AtomicBoolean shown;

    public MediationBaseManager(List<MediationAdEcpmInfo> cacheList, AtomicBoolean shown) {
        this.cacheList = cacheList;
        this.shown = shown;
    }

    public boolean isReady() {
        return !shown.get() && !cacheList.isEmpty();
    }

    public List<MediationAdEcpmInfo> getCacheList() {
        return new ArrayList<>(cacheList);
    }

    public MediationAdEcpmInfo getBestEcpm() {
        MediationAdEcpmInfo best = null;
        for (MediationAdEcpmInfo info : cacheList) {
            if (best == null || Double.parseDouble(info.getEcpm()) > Double.parseDouble(best.getEcpm())) {
                best = info;
            }
        }
        return best;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return shown.get() ? getBestEcpm() : null;
    }
}
