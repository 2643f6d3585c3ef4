package app.tracking.policy;

/**
 * Named only by EventTracker's signatures; no code calls a method on it.
 */
public interface PrivacyPolicy {
}
