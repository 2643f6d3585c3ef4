/*
 * Fixed apart from code and message, which are filled in after construction; time is stamped from
 * the wall clock when the object is made, not when it is dispatched.
 */
package app.report;

import java.util.Map;

/**
 * One report: the command id, its result code and message, and the caller's own parameters.
 */
public class ReportRequest {

    public final int type;
    public final boolean immediate;
    public final String commandId;
    public final Map<String, String> params;
    public int code;
    public String message;
    public final long time = System.currentTimeMillis();

    public ReportRequest(int type, boolean immediate, String commandId, Map<String, String> params) {
        this.type = type;
        this.immediate = immediate;
        this.commandId = commandId;
        this.params = params;
    }
}
