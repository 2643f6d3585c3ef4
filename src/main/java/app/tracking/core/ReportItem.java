/*
 * Exposes an item's path, title and JSON form for reporting.
 */
package app.tracking.core;

import org.json.JSONObject;

public interface ReportItem {
    String path();

    JSONObject toJson();

    String title();
}
