package app.tracking.core.net;

/**
 * Named only by EventTracker's signatures; no code calls a method on it.
 */
public interface NetClient {
}
