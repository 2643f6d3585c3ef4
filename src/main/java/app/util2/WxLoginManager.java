/*
 * Lazily builds one manager that registers the app with the WeChat SDK and listens for bind-result
 * broadcasts. Success is forwarded through a handler and failure goes straight to whatever
 * listener is set when the broadcast arrives. The receiver is registered once, on the application,
 * in getInstance.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.startup.AppInitializer;

public class WxLoginManager {
    public WxLoginListener listener;

    public IWXAPI wxApi;

    /**
     * The no-argument Handler binds to the looper of the constructing thread. getInstance must
     * therefore first run on a looper thread, and success callbacks arrive on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onBindSuccess();
            }
        }
    };

    public static WxLoginManager instance;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only broadcasts addressed to this app's own package are handled.
                if (AppInitializer.application.getPackageName().equals(intent.getPackage())) {
                    if ("action_wx_bind".equals(intent.getAction())) {
                        handler.sendEmptyMessage(0);
                    } else if ("action_wx_bind_fail".equals(intent.getAction())) {
                        if (listener != null) {
                            // Prefixing "" turns a missing msg extra into the text "null" rather
                            // than a null argument.
                            listener.onBindFail("" + intent.getStringExtra("msg"));
                        }
                    }
                }

            } catch (Exception e) {
                return;
            }
        }
    };

    //绑定回调
    public interface WxLoginListener {
        void onBindSuccess();

        void onBindFail(String error);
    }

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public synchronized static WxLoginManager getInstance() {
        if (instance == null) {
            instance = new WxLoginManager();
            instance.wxApi = WXAPIFactory.createWXAPI(AppInitializer.application, WX_APP_ID, false);
            instance.wxApi.registerApp(WX_APP_ID);
            IntentFilter filter = new IntentFilter("action_wx_bind");
            filter.addAction("action_wx_bind_fail");
            // From Android 13 the receiver is registered not exported, so other apps cannot
            // deliver these actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppInitializer.application.registerReceiver(instance.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppInitializer.application.registerReceiver(instance.receiver, filter);
            }
        }
        return instance;
    }
}
