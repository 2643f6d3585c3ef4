// Stand-in for the captcha SDK (com.netease.nis.captcha, not served by any registry): asks the
// captcha service (POST http://callback.captcha.example/service/issueToken) for the token of a
// solved captcha. The dialog then closes and the listener's verify("true", token, sessionId) runs on
// the UI thread; without an answer the user is told there is no network and the dialog stays.
package com.netease.nis.captcha;

import android.widget.Toast;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import app.captcha.util.WebDialog;

public class TokenRequest implements Runnable {

    public static final String ISSUE_URL = "http://callback.captcha.example/service/issueToken";

    public final Captcha captcha;
    public final WebDialog dialog;
    public final String sessionId = UUID.randomUUID().toString();

    public TokenRequest(Captcha captcha, WebDialog dialog) {
        this.captcha = captcha;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String token = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ISSUE_URL).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(("sessionId=" + sessionId).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() == 200) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
                reader.close();
                JSONObject json = new JSONObject(body.toString());
                if (json.optInt("code") == 1) {
                    token = json.getString("result");
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            com.netease.nis.basesdk.Logger.e("issueToken: " + e);
        }
        captcha.handler.post(new TokenResult(token));
    }

    /** Hands the token on, on the UI thread. */
    public class TokenResult implements Runnable {
        public final String token;

        public TokenResult(String token) {
            this.token = token;
        }

        @Override
        public void run() {
            if (token == null) {
                Toast.makeText(dialog.getContext(), R.string.yd_tip_no_network, Toast.LENGTH_SHORT).show();
                return;
            }
            captcha.ᕘ = true;
            dialog.dismiss();
            dialog.listener.verify("true", token, sessionId);
        }
    }
}
