/*
 * Callback for statistics uploads that writes a debug trace on success and ignores errors.
 */
package app.captcha.util;

import app.captcha.internal.util.CaptchaUtils;

public class UploadStatCallback implements HttpUtil.ResponseCallback {
    @Override
    public void onSuccess(String response) {
        CaptchaUtils.debugTrace("%s","上传统计信息成功");
    }

    @Override
    public void onError(int code, String message) {

    }
}
