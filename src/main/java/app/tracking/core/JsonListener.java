/*
 * Deprecated listener that gets each event as a non-null JSON object.
 */
package app.tracking.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface JsonListener {
    void onEvent(@NonNull JSONObject jSONObject);
}
