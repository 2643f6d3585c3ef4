package app.device;

public class ProcessExitCode {
    public int code;
    /**
     * Only the exit code is kept.
     */
    public ProcessExitCode(int exitCode, String s) {
        code = exitCode;
    }
}
