/*
 * Holds one aggregated metric for a group. Its identity fields are fixed: name, group id,
 * aggregation type, start time, params and interval. Its running values are mutable: count, sum,
 * end time and a value array. The fields line up with the columns of the metrics table built by
 * MetricsDbHelper.
 */
package app.tracking.core.storage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class MetricRecord {
    public final int aggType;
    @Nullable
    public JSONArray valueArray;
    public int count;
    public long endTime;
    @NotNull
    public final String groupId;
    @Nullable
    public final String interval;
    @NotNull
    public final String name;
    @Nullable
    public final JSONObject params;
    public double sum;
    public final long startTime;

    public MetricRecord(@NotNull String name, @NotNull String groupId, int aggType, long startTime, @Nullable JSONObject params, @Nullable String interval) {
        if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            throw null;
        } else if (groupId == null) {
            Intrinsics.checkParameterIsNotNull(groupId, "groupId");
            throw null;
        } else {
            this.name = name;
            this.groupId = groupId;
            this.aggType = aggType;
            this.startTime = startTime;
            this.params = params;
            this.interval = interval;
            // endTime starts equal to startTime, so a new record spans zero time; count and sum
            // start at 0 and valueArray at null.
            this.endTime = startTime;
        }
    }
}
