// Stand-in for the native key-value store library's recovery choice (not served by any
// registry). Only the type is named by the app (app.storage.KvLogger); no constant is read.
package com.nativekv;

public enum NativeKVRecoverStrategic {
    DISCARD, RECOVER
}
