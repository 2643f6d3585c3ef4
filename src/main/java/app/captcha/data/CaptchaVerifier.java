/*
 * Handles the server reply to a captcha verification for one captcha type and passes a result
 * string to the wrapped callback. A reply with code 1 has its result field AES-decrypted with
 * CaptchaHelper.key; the text "true" clears that type's event rows and, if a pending check row
 * exists, clears it, notifies CaptchaHelper.webDialog and resumes any waiting
 * CaptchaHelper.pendingStartCheck on the UI thread. Network errors, other codes and malformed JSON
 * reach the callback as an empty string, while any other decrypted value is passed on unchanged
 * with a toast. The context is cast to Activity for runOnUiThread.
 */
package app.captcha.data;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.captcha.http.HttpCallback;
import app.util2.AppUtils;

public class CaptchaVerifier implements HttpCallback {
    public final Context context;
    public final int captchaType;
    public final HttpCallback callback;

    public CaptchaVerifier(Context context, int captchaType, HttpCallback callback) {
        this.context = context;
        this.captchaType = captchaType;
        this.callback = callback;
    }

    /**
     * Reports a network failure to the callback as an empty result, then shows a toast on the UI
     * thread.
     */
    @Override
    public void onError(Exception ex) {
        callback.onSuccess("");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("code") == 1) {
                String aesStr = AppUtils.aesDecrypt(json.getString("result"), CaptchaHelper.key);
                if (aesStr.equals("true")) {
                    CaptchaDao captchaDao = CaptchaHelper.getDao(context);
                    // Locks the shared dao so the delete cannot overlap its synchronized inserts
                    // and queries.
                    synchronized (captchaDao) {
                        try {
                            // Removing the type's event rows restarts its repeat count from zero.
                            captchaDao.database.execSQL("delete from captcha where strikeType =" + captchaType);
                        } catch (Exception e) {
                        }
                    }
                    int[] verifies = CaptchaHelper.getDao(context).getUncompleteVerifies();
                    // The rest runs only when a pending row exists; otherwise the callback still
                    // receives aesStr below.
                    if (verifies.length > 0) {
                        CaptchaDao uncompleteDao = CaptchaHelper.getDao(context);
                        synchronized (uncompleteDao) {
                            try {
                                uncompleteDao.database.execSQL("delete from uncompleteverfy");
                            } catch (Exception e) {
                            }
                        }
                        if (CaptchaHelper.webDialog != null) {
                            CaptchaHelper.webDialog.onVerified(captchaType);
                        }
                        // Read into a local and cleared before posting, so a later verification on
                        // this path does not call the same check again.
                        final CaptchaCallbacks.StartCheckCallback pendingStartCheck = CaptchaHelper.pendingStartCheck;
                        if (pendingStartCheck == null) {
                            // Returns early so the callback gets aesStr here; when a start check
                            // is pending, the callback gets it from the call after this block
                            // instead.
                            callback.onSuccess(aesStr);
                            return;
                        }
                        CaptchaHelper.pendingStartCheck = null;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pendingStartCheck.onStartChecked(captchaType);
                            }
                        });
                    }
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                callback.onSuccess(aesStr);
            } else {
                callback.onSuccess("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onSuccess("");
        }
    }
}
