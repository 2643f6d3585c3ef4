/*
 * Turns a ReportRequest into one JSON object and writes it to the info log; any failure is printed
 * and swallowed, so dispatch never throws.
 */
package app.report;

import android.util.Log;

import org.json.JSONObject;

/**
 * Hands each report to the log as one JSON line (the report has no server of its own).
 */
public class ReportDispatcher {

    public static void dispatch(ReportRequest request) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", request.type);
            obj.put("commandId", request.commandId);
            obj.put("code", request.code);
            // JSONObject.put with a null value removes the key, so a null message leaves no
            // message field.
            obj.put("message", request.message);
            obj.put("time", request.time);
            // Null params leave no params field; otherwise the map's entries become a nested
            // object.
            if (request.params != null) {
                obj.put("params", new JSONObject(request.params));
            }
            Log.i(Logs.TAG, obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
