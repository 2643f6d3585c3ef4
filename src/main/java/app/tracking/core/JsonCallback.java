/*
 * Reports completion, failure or success, each with a nullable JSON object.
 */
package app.tracking.core;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface JsonCallback {
    void onComplete(@Nullable JSONObject result);
    void onFailure(@Nullable JSONObject error);
    void onSuccess(@Nullable JSONObject config);
}
