package app.storage;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * Hooks for MMKV: receives its log lines, says whether logging is on, and picks a recover strategy
 * per module, with a second strategy for backup.
 */
public interface KvLogger {
    
    void log(MMKVLogLevel logLevel, String module, int code, String message,
            String throwable);

    boolean isEnabled();

    MMKVRecoverStrategic getRecoverStrategy(String module);

    MMKVRecoverStrategic getBackupRecoverStrategy(String module);
}
