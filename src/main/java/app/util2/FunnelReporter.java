package app.util2;

import com.pelrimex.xianqdj.AppApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Funnel statistics: each call counts one step of the named funnel with Umeng analytics.
 */
public class FunnelReporter {

    public static void reportFunnelEvent(String funnel, int step) {
        Map<String, Object> params = new HashMap<>();
        params.put("step", step);
        MobclickAgent.onEventObject(AppApplication.getContext(), funnel, params);
    }
}
