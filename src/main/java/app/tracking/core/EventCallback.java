/*
 * Receives an event by name with an optional JSON payload.
 */
package app.tracking.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallback {
    void onEventV3(@NonNull String str, @Nullable JSONObject jSONObject);
}
