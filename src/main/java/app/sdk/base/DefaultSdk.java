/*
 * Server answer listing FAQ sections, each with a name and its child items kept as a raw fastjson
 * array.
 */
package app.sdk.base;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class DefaultSdk extends SdkBase {

    public List<Section> data;

    /** One FAQ section: its name and its questions (QuestionBean, read with Gson). */
    public static class Section {
        public String questionItem;
        public JSONArray dfdrKfConfigChildResList;
    }
}
