/*
 * Keeps metric records in a HashMap keyed by group id, so it holds at most one record per group
 * and nothing survives the process. insert and update both store under the given key and replace
 * any earlier record for that group. getAll returns the current values as a list.
 */
package app.tracking.core.storage;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InMemoryMetricStore implements MetricStore {
    /**
     * Public and mutable; each key is the groupId argument passed to insert rather than one read
     * from the record, so the two can differ.
     */
    public final HashMap<String, MetricRecord> records = new HashMap<>();

    @Override
    public void clear() {
        records.clear();
    }

    @NotNull
    @Override
    public List<MetricRecord> getAll() {
        Collection<MetricRecord> values = records.values();
        Intrinsics.checkExpressionValueIsNotNull(values, "cache.values");
        // toList builds the list at call time, so a later insert or clear does not change a list
        // already returned.
        return CollectionsKt.toList(values);
    }

    @Override
    public void insert(@NotNull String groupId, @NotNull MetricRecord metricRecord) {
        if (groupId == null) {
            Intrinsics.checkParameterIsNotNull(groupId, "groupId");
            throw null;
        } else if (metricRecord != null) {
            records.put(groupId, metricRecord);
        } else {
            Intrinsics.checkParameterIsNotNull(metricRecord, "metrics");
            throw null;
        }
    }

    @Override
    public void update(@NotNull String groupId, @NotNull MetricRecord metricRecord) {
        if (groupId == null) {
            Intrinsics.checkParameterIsNotNull(groupId, "groupId");
            throw null;
        } else if (metricRecord != null) {
            // update behaves exactly like insert, so an unknown group is added rather than
            // rejected.
            insert(groupId, metricRecord);
        } else {
            Intrinsics.checkParameterIsNotNull(metricRecord, "metrics");
            throw null;
        }
    }
}
