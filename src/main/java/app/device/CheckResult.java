/*
 * Carries one int result code of a device check, public and changeable after construction.
 */
package app.device;

public class CheckResult {
    public int code;
    /**
     * Only the code is kept.
     */
    public CheckResult(int code, String value) {
        this.code = code;
    }
}
