/*
 * Consumes one non-null String value passed to accept.
 */
package app.tracking.core;

import androidx.annotation.NonNull;

public interface StringCallback {
    void accept(@NonNull String value);
}
