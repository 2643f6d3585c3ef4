/*
 * Returns a user id string, which may be null.
 */
package app.tracking.core;

import androidx.annotation.Nullable;

public interface UserIdSupplier {
    @Nullable
    String getUserId();
}
