/*
 * Parses the A/B test reply. When code is 1, a nonzero risk_code exits through the blacklist path;
 * otherwise the result's testFlag is committed to the answer prefs.
 */
package app.util2;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.retrofit.ResultCallback;

public class AbTestResponseHandler implements ResultCallback {

    @Override
    public void onSuccess(String url, String response, Object tag) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            if (code == 1) {
                JSONObject jsonObject = object.getJSONObject("result");
                int risk_code = jsonObject.optInt("risk_code", 0);
                if (risk_code != 0) {
                    AppUtils.exitAppForBlacklist();
                    return;
                }
                // getInt throws when testFlag is absent, so such a reply stores nothing and only
                // prints the stack trace.
                int testFlag = jsonObject.getInt("testFlag");
                AppUtils.getAnswerPrefs().edit().putInt("ABTESTOFCAMP", testFlag).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }
}
