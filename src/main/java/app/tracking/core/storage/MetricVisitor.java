/*
 * Visits a MetricSource and exposes START_INDEX, a constant 0 taken from beginStartIndex.
 */
package app.tracking.core.storage;

import org.jetbrains.annotations.NotNull;

public interface MetricVisitor {
    int START_INDEX = beginStartIndex();

    static int beginStartIndex() {
        return 0;
    }

    void visit(@NotNull MetricSource metricSource);
}
