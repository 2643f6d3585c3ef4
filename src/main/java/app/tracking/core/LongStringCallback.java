/*
 * Receives a millisecond count together with a non-null name.
 */
package app.tracking.core;

import androidx.annotation.NonNull;

public interface LongStringCallback {
    void onTiming(long millis, @NonNull String name);
}
