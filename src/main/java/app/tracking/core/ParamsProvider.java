/*
 * Supplies a map of string parameters with no nullness mark.
 */
package app.tracking.core;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
