/*
 * Handles the server reply to a WeChat bind request: on success the stored user's nickname and
 * avatar URL are updated and WxLoginManager's handler is signalled, while network errors and
 * unreadable replies report a bind failure back to XSWXEntryActivity.
 */
package app.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.ui.activity.XSWXEntryActivity;

import app.data.UserStore;
import app.network.retrofit.ResultCallback;
import app.util2.AppUtils;
import app.util2.CryptoUtils;
import app.util2.WxLoginManager;

public class WeixinBindCallback implements ResultCallback {
    public final XSWXEntryActivity activity;

    public WeixinBindCallback(XSWXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.sendBindFailure("微信绑定失败，请检查网络状态");
    }

    @Override
    public void onSuccess(String requestId, String json, Object extra) {
        try {
            JSONObject obj = JSON.parseObject(json);
            int code = obj.getInteger("code");
            // paramvalue is checked before code, so a value of 1 or more exits the app even when
            // code is 1. A missing field unboxes null, throws, and lands in the catch.
            if (obj.getInteger("paramvalue") >= 1) {
                AppUtils.exitAppForBlacklist();
            } else if (code == 1) {
                String result = obj.getString("result");
                // The result field is encrypted; only its decrypted JSON supplies the NickName and
                // HeadUrl values.
                String decrypted = CryptoUtils.decrypt(result, "YOUR_DECRYPT_KEY");
                JSONObject resultJson = JSON.parseObject(decrypted);
                UserBean userBean = UserStore.getUserBean();
                userBean.setNickname(resultJson.getString("NickName"));
                userBean.setHeadurl(resultJson.getString("HeadUrl"));
                UserStore.saveUserBean();//保存
                WxLoginManager.getInstance().handler.sendEmptyMessage(0);
            } else {
                AppUtils.showShortToast(obj.getString("msg"));
            }


        } catch (Exception e) {
            // Any parse, decrypt or missing-field failure in the reply reaches here and reports
            // the retry message.
            activity.sendBindFailure("微信绑定失败，请重试");
            e.printStackTrace();
        }
    }
}
