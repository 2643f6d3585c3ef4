/*
 * Runnable that posts a JSON body to a fixed host prefix plus the given path and hands the
 * response text to a ResultListener. Requests use 45-second timeouts and carry headers that
 * include the current time. Only an HTTP 200 whose body is read in full reaches onSuccess; any
 * other status or exception falls through to the onFailure block at the end.
 */
package app.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostTask implements Runnable {
    public final ResultListener callback;
    public final String body;
    public final String path;

    public PostTask(String baseUrl, String path, String formData, ResultListener resultListener) {
        this.path = path;
        body = formData;
        callback = resultListener;
    }

    @Override
    public void run() {
        try {
            // The URL is the fixed prefix with path appended as given, built anew on each run.
            URL url = new URL("https://alb.service.example/xs/" + path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(45000);
            conn.setConnectTimeout(45000);
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("X-Online-Host", url.getHost());
            conn.setRequestProperty("x-ct-ETag", "answerv3");
            // Current epoch milliseconds as decimal text, taken when the request is built.
            conn.setRequestProperty("timestamp", System.currentTimeMillis() + "");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(body.getBytes());
            dos.close();
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                // Reads in 1 KB chunks until read returns -1, writing only the nbytes actually
                // filled so a short last read adds no stale bytes.
                while (true) {
                    int nbytes = is.read(bytes);
                    if (nbytes == -1) {
                        break;
                    }
                    bs.write(bytes, 0, nbytes);
                }
                is.close();
                bs.close();
                String result = new String(bs.toByteArray());
                if (callback != null) {
                    callback.onSuccess(result);
                    // Returning here keeps the failure block below from also running after a
                    // success.
                    return;
                }
            }
        } catch (Exception ex) {
        }
        // Reached after a non-200 status or any exception; this try swallows anything onFailure
        // throws.
        try {
            if (callback != null) {
                callback.onFailure();
            }
        } catch (Exception exception) {
        }
    }
}
