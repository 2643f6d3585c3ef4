/*
 * Both fields are public and mutable, so holders can update them in place.
 */
package app.storage;

/**
 * 时间戳与次数
 */
public final class TimeCount {
    
    public long timestamp;
    public int count;

    public TimeCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
    
}
