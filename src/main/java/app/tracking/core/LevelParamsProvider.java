/*
 * Supplies a map of string parameters for a given non-null Level, or null.
 */
package app.tracking.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelParamsProvider {
    @Nullable
    HashMap<String, String> getParamsForLevel(@NonNull Level level);
}
