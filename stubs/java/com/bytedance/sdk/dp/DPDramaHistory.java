// Stand-in for the drama content SDK (not served by any registry): the play history the SDK keeps
// itself. The player records each episode it plays; entries are kept (most recent first) in the
// app's SharedPreferences, so they last across starts.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class DPDramaHistory {

    static final String PREFS = "dp_sdk_drama_history";
    static final String KEY = "history";

    private DPDramaHistory() {
    }

    /** Records that episode index of the drama is being watched now. */
    public static synchronized void record(long dramaId, int index) {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        JSONArray old = read(sp);
        JSONArray updated = new JSONArray();
        try {
            updated.put(new JSONObject().put("id", dramaId).put("index", index)
                    .put("time", System.currentTimeMillis()));
            for (int i = 0; i < old.length(); i++) {
                JSONObject o = old.getJSONObject(i);
                if (o.getLong("id") != dramaId) updated.put(o);
            }
        } catch (Exception e) {
            return;
        }
        sp.edit().putString(KEY, updated.toString()).apply();
    }

    /** The watched dramas, most recent first, each with its last episode and watch time. */
    static synchronized List<DPDrama> list() {
        List<DPDrama> result = new ArrayList<>();
        SharedPreferences sp = prefs();
        if (sp == null) return result;
        JSONArray array = read(sp);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            DPDrama d = DPDramaCatalog.byId(o.optLong("id"));
            if (d == null) continue;
            d.index = o.optInt("index", 1);
            d.actionTime = o.optLong("time");
            result.add(d);
        }
        return result;
    }

    private static SharedPreferences prefs() {
        Context context = DPSdk.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray read(SharedPreferences sp) {
        try {
            return new JSONArray(sp.getString(KEY, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
