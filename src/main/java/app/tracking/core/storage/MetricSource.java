/*
 * Declares no members; it only types the argument of MetricVisitor.visit.
 */
package app.tracking.core.storage;

public interface MetricSource {
}
