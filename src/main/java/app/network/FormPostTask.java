/*
 * Runnable that sends a URL-encoded form POST and reports the outcome through a ResultListener; it
 * does no threading of its own, so the thread is whichever one runs it. run makes one request with
 * 5-second connect and read timeouts, reads the body only on HTTP 200, and then calls onSuccess
 * with that body or onFailure for any other status. Any exception, a malformed URL included, also
 * ends in onFailure.
 */
package app.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FormPostTask implements Runnable {
    public final ResultListener callback;
    public final String url;
    public final String formBody;

    @Override
    public final void run() {
        BufferedReader buffer;

        try {
            HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();
            OutputStream outputStream = connection.getOutputStream();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            outputStream.write(formBody.getBytes());
            outputStream.flush();
            outputStream.close();
            String lines = "";
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                buffer = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = buffer.readLine()) != null) {
                    // readLine strips line endings and the lines are joined with no separator, so
                    // a multi-line response arrives as a single line.
                    lines = lines + line;
                }
                buffer.close();
            }

            connection.disconnect();
            if (callback != null) {
                if (responseCode == 200) {
                    // lines holds the whole body only for a 200; for other codes it stays empty
                    // and is not passed on.
                    callback.onSuccess(lines);
                } else {
                    callback.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Since the callbacks run inside the try, an exception thrown by onSuccess leads to a
            // later onFailure call as well.
            if (callback != null) {
                callback.onFailure();
            }
        }

    }

    public FormPostTask(String url, String formData, ResultListener resultListener) {
        this.url = url;
        formBody = formData;
        callback = resultListener;
    }
}
