/*
 * Gets session start, duration and a nullable JSON result through three hooks.
 */
package app.tracking.core;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface SessionCallback {
    void onDuration(long j);
    void onResult(@Nullable JSONObject jSONObject);
    void onStart();
}
