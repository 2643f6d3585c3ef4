/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the intent to the shared wxApi,
 * which calls back onReq or onResp. A successful auth response has its code posted, together with
 * the common request parameters, to the bind endpoint, and WeixinBindCallback gets the reply. Any
 * other response sends a failure broadcast. In both cases the activity finishes immediately.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Map;

import app.listener.WeixinBindCallback;
import app.util.AppUtils;
import app.util2.CryptoUtils;
import app.util2.WxLoginManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Receives WeChat's answer (manifest alias .wxapi.WXEntryActivity). An auth code is bound to the
 * user through the backend; the reply goes to WeixinBindCallback.
 */
public class XSWXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxLoginManager.getInstance().wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when the activity is reused.
        setIntent(intent);
        WxLoginManager.getInstance().wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks must pass: a cancelled or denied auth, or a response that is not an auth
        // response, takes the failure branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Map<String, RequestBody> params = CryptoUtils.buildRequestParams(this);
            // The auth code goes as a plain-text part next to the parameters that
            // buildRequestParams built.
            params.put("code", RequestBody.create(MediaType.parse("text/plain"), ((SendAuth.Resp) resp).code));
            AppUtils.postWithCallback("https://callback.service.example/service/wxbind", params, null, new WeixinBindCallback(this));
        } else {
            sendBindFailure("微信授权失败");
        }
        // The activity finishes without waiting for the bind reply; the callback was given this
        // activity when it was created.
        finish();
    }

    public void sendBindFailure(String msg) {
        Intent intent = new Intent("action_wx_bind_fail");
        // setPackage limits the failure broadcast to this app's own receivers.
        intent.setPackage(getPackageName());
        intent.putExtra("msg", msg);
        sendBroadcast(intent);
    }
}
