// Stand-in for the AppLog analytics SDK (not served by any registry): only named by
// app.tracking.core.EventTracker's signatures.
package com.bytedance.applog;

public interface IOaidObserver {
}
