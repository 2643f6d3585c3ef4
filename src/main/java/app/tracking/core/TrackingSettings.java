/*
 * The Builder and the settings share field names; the constructor copies each field, so anything
 * left unset on the Builder stays null here. The settings do not keep the Builder itself.
 */
package app.tracking.core;

/**
 * Plain holder of tracking settings, copied field by field from a Builder. It does no validation
 * and no defaulting.
 */
public class TrackingSettings {
    public String appId;
    public String appName;
    public String channel;

    public String fallbackHost;
    public String host;
    public String region;
    public String scheme;
    public String[] skipClasses;
    public String token;

    /**
     * Fields are public with no setters or build method; callers assign them directly, then pass
     * the Builder to the constructor.
     */
    public static class Builder {
        public String appId; public String appName; public String channel; public String fallbackHost;
        public String host; public String region; public String scheme; public String[] skipClasses; public String token;
    }

    /**
     * A null builder throws NullPointerException on the first field read.
     */
    public TrackingSettings(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.channel = builder.channel;
        // The array reference is shared, not copied, so later edits to builder.skipClasses show
        // through here.
        this.skipClasses = builder.skipClasses;
        this.host = builder.host;
        this.region = builder.region;
        this.scheme = builder.scheme;
        this.fallbackHost = builder.fallbackHost;
        this.token = builder.token;
    }
}
