// Stand-in for the native key-value store library's log level (not served by any registry).
// Only the type is named by the app (app.storage.KvLogger); no constant is read.
package com.nativekv;

public enum NativeKVLogLevel {
    DEBUG, INFO, WARNING, ERROR, NONE
}
