// Stand-in for the AppLog analytics SDK (not served by any registry): the log level type, only
// named by app.tracking.core.EventTracker and LevelParamsProvider.
package com.bytedance.applog;

public enum Level {
}
