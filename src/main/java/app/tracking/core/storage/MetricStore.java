/*
 * Stores MetricRecord objects by group id with insert, update, bulk read and clear;
 * InMemoryMetricStore implements it.
 */
package app.tracking.core.storage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MetricStore {
    void clear();
    @NotNull
    List<MetricRecord> getAll();
    void insert(@NotNull String groupId, @NotNull MetricRecord metricRecord);
    void update(@NotNull String groupId, @NotNull MetricRecord metricRecord);
}
