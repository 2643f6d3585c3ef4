// Stand-in for the drama content SDK (not served by any registry): the dramas it serves, read
// once from the data file dramas.json next to this class (a class-path resource).
package com.bytedance.sdk.dp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DPDramaCatalog {

    private static List<DPDrama> dramas;

    private DPDramaCatalog() {
    }

    static synchronized List<DPDrama> all() {
        if (dramas == null) {
            List<DPDrama> list = new ArrayList<>();
            try (InputStream in = DPDramaCatalog.class.getResourceAsStream("dramas.json")) {
                if (in == null) throw new IllegalStateException("dramas.json not on the class path");
                JSONArray array = new JSONArray(DPSdk.readAll(in));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    DPDrama d = new DPDrama();
                    d.id = o.getLong("id");
                    d.title = o.getString("title");
                    d.coverImage = o.optString("cover_image");
                    d.total = o.getInt("total");
                    d.status = o.optInt("status");
                    d.type = o.optString("type");
                    d.desc = o.optString("desc");
                    d.scriptName = o.optString("script_name");
                    d.scriptAuthor = o.optString("script_author");
                    list.add(d);
                }
            } catch (Exception e) {
                throw new IllegalStateException("drama data: " + e, e);
            }
            dramas = Collections.unmodifiableList(list);
        }
        return dramas;
    }

    /** A fresh copy of the drama with this id, or null. */
    static DPDrama byId(long id) {
        for (DPDrama d : all()) {
            if (d.id == id) return d.copy();
        }
        return null;
    }

    static List<String> categories() {
        List<String> result = new ArrayList<>();
        for (DPDrama d : all()) {
            if (d.type != null && !d.type.isEmpty() && !result.contains(d.type)) result.add(d.type);
        }
        return result;
    }

    /** Page (from 1) of size count out of the list, as copies. */
    static List<DPDrama> page(List<DPDrama> source, int page, int count) {
        List<DPDrama> result = new ArrayList<>();
        int from = Math.max(0, (page - 1) * count);
        for (int i = from; i < source.size() && i < from + count; i++) {
            result.add(source.get(i).copy());
        }
        return result;
    }
}
