/*
 * Sends one form-encoded POST and hands the outcome to an HttpCallback. As a Runnable, the
 * callback runs on whatever thread executes run. A 200 reply is read line by line and joined
 * without line breaks, then passed to onSuccess. Any other status, or any exception, goes to
 * onError. A null body sends no payload, and a null callback drops the result.
 */
package app.captcha.http;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util2.AppUtils;

/**
 * 底层的POST请求线程
 */
public final class PostRequest implements Runnable {
        
    public final String url;
    public final Context context;
    public final String body;
    public final HttpCallback callback;

    @Override
    public final void run() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("User-Agent", AppUtils.getUserAgent(context) + "_CaptchaRequestUA");
            conn.connect();
            if (body != null) {
                OutputStream out = conn.getOutputStream();
                // getBytes uses the default charset, which is UTF-8 on Android.
                out.write(body.getBytes());
                out.flush();
                out.close();
            }

            // Stays empty for non-200 replies; a reply of "a\nb" becomes "ab".
            String result = "";
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = br.readLine()) != null) {
                    result += line;
                }
                br.close();
            }
            conn.disconnect();
            if (callback != null) {
                if (responseCode == 200) {
                    callback.onSuccess(result);
                } else {
                    // For example, a 404 reaches onError as an IOException with the message "HTTP
                    // 404".
                    callback.onError(new IOException("HTTP " + responseCode));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public PostRequest(String url, Context context, String body, HttpCallback callback) {
        this.url = url;
        this.context = context;
        this.body = body;
        this.callback = callback;
    }
}
