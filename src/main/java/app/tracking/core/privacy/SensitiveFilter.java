package app.tracking.core.privacy;

/**
 * Named only by EventTracker's signatures; no code calls a method on it.
 */
public interface SensitiveFilter {
}
