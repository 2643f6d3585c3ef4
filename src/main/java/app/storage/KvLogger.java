package app.storage;

import com.nativekv.NativeKVLogLevel;
import com.nativekv.NativeKVRecoverStrategic;

public interface KvLogger {
    
    void log(NativeKVLogLevel logLevel, String module, int code, String message,
            String throwable);

    boolean isEnabled();

    NativeKVRecoverStrategic getRecoverStrategy(String module);

    NativeKVRecoverStrategic getBackupRecoverStrategy(String module);
}
