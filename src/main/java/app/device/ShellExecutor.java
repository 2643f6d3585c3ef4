/*
 * Runs one shell command in a fresh sh process and returns its output as a string. A lazily built
 * singleton is reached through ShellHolder.instance. execShell writes the command to sh's input
 * and closes it, waits for the process to exit, then reads the output with readStream. The output
 * stream is only read after the process ends.
 */
package app.device;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class ShellExecutor {

    private ShellExecutor() {
    }

    public static class ShellHolder {
        /**
         * Created on first access to ShellHolder, because the class is initialized then.
         */
        public static final ShellExecutor instance = new ShellExecutor();
    }

    // Reads until a chunk shorter than the buffer arrives.
    public static String readStream(BufferedInputStream bis) {
        byte[] buf = new byte[512];
        StringBuilder sb = new StringBuilder();
        try {
            int len;
            while ((len = bis.read(buf)) > 0) {
                // Decodes each chunk with the platform default charset.
                String result = new String(buf, 0, len);
                sb.append(result);
                if (len < buf.length) break;
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    // Runs the command through sh and returns its output, or null on failure.
    public String execShell(String cmd) {
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        Process process = null;
        try {
            // Starts an interactive shell, and the command is then fed on its standard input.
            process = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());
            bos.write(cmd.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing stdin gives sh end of input, so it exits after the one command and waitFor
            // can return.
            bos.close();
            process.waitFor();
            return readStream(bis);
        } catch (Exception ignored) {
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
            // Kills the process even when an exception was thrown.
            if (process != null) process.destroy();
        }
        return null;
    }
}
