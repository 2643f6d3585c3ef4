package app.tracking.core.callback;

/**
 * Named only by EventTracker's signatures; no code calls a method on it.
 */
public interface SendCallback {
}
