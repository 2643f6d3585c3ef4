package app.tracking.core.storage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * One aggregated metric. count, sum, endTime and valueArray are mutable; every other field is
 * final once constructed.
 */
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

    public MetricRecord(@NotNull String str, @NotNull String str2, int i, long j, @Nullable JSONObject jSONObject, @Nullable String str3) {
        // name and groupId must be non-null. The check throws before any field is assigned.
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "name");
            throw null;
        } else if (str2 == null) {
            Intrinsics.checkParameterIsNotNull(str2, "groupId");
            throw null;
        } else {
            this.name = str;
            this.groupId = str2;
            this.aggType = i;
            this.startTime = j;
            this.params = jSONObject;
            this.interval = str3;
            // endTime starts equal to startTime, so a new record spans zero time. count and sum
            // start at 0.
            this.endTime = j;
        }
    }
}
