package app.tracking.core.filter;

/**
 * Named only by EventTracker's signatures; no code calls a method on it.
 */
public interface MetricListener {
}
