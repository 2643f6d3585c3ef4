/*
 * Opens the login dialog from the personal-center tab and drives WeChat sign-in against the
 * running Backend. Without a WeChat package the dialog stays open with an install hint. With one,
 * the login click starts an activity in WeChat's package, and an auth answer is then fed to
 * XSWXEntryActivity by hand. Backend.wxBind judges the code: one ending in "1234" binds the user
 * as "微信用户1234", and one starting with "bad" is refused with "微信授权失败".
 */
package com.pelrimex.xianqdj;

import static com.pelrimex.xianqdj.Screens.click;
import static com.pelrimex.xianqdj.Screens.idle;
import static com.pelrimex.xianqdj.Screens.launch;
import static com.pelrimex.xianqdj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelrimex.xianqdj.dialog.LoginDialog;
import com.pelrimex.xianqdj.ui.activity.MainActivity;
import com.pelrimex.xianqdj.ui.activity.XSWXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.UserStore;
import backend.Backend;

/** Job 4: WeChat sign-in from the personal center, and the bind through the backend. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    private MainActivity main;
    private LoginDialog dialog;

    @Before
    public void openLoginDialogFromPersonalCenter() {
        Screens.startDramaSdk();
        main = launch();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        click(main.persionCenterFragment.getView().findViewById(R.id.pc_login));
        // The dialog is read from the fragment after the click because the click is what creates
        // it.
        dialog = main.persionCenterFragment.loginDialog;
        assertTrue(dialog.isShowing());
        dialog.mConfirmCb.setChecked(true);
    }

    @Test
    public void withoutWeChatTheUserIsToldToInstallIt() {
        // Robolectric's package manager has no WeChat package unless installWeChat adds one, so
        // this click takes the "not installed" path.
        click(dialog.mLoginBtn);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void signInSendsAuthAndWeChatsAnswerBindsTheUser() throws Exception {
        Backend.start();
        // Registering com.tencent.mm in the shadow package manager is what lets the login click go
        // on to hand off to WeChat.
        installWeChat();
        click(dialog.mLoginBtn);
        // Robolectric records started activities instead of launching them, so the hand-off is
        // read back here and WeChat never answers by itself.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        // Backend.wxBind keeps the last four characters of a code longer than four, so
        // "code-ok-1234" yields the nickname "微信用户1234" asserted below.
        deliverAuthAnswer("code-ok-1234");
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("微信用户1234", UserStore.getUserBean().getNickname());
        View center = main.persionCenterFragment.getView();
        // The nickname must also reach the personal center's own view, not only the stored user.
        assertEquals("微信用户1234", ((TextView) center.findViewById(R.id.pc_nickname)).getText().toString());
    }

    @Test
    public void refusedBindShowsTheServersMessageAndKeepsTheDialog() throws Exception {
        Backend.start();
        installWeChat();
        click(dialog.mLoginBtn);
        // Backend.wxBind refuses any code starting with "bad" with the message "微信授权失败", and the
        // app shows that server text as its toast.
        deliverAuthAnswer("bad-code");
        waitFor(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // A refused bind leaves the stored user logged out.
        assertFalse(UserStore.getUserBean().getIsLogin());
    }

    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** WeChat's answer as the open SDK reads it from the intent WeChat sends. */
    private static void deliverAuthAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // An errCode of 0 is the open SDK's success code, so the app treats the response as an
        // authorised sign-in.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // content and sdkVersion are held in locals because they go both into the extras and into
        // the CHECK_SUM call, so a change to one must be made in both places.
        String content = "weixin://sendresp";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XSWXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, sdkVersion)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        // Only create() is driven, so the entry activity has to handle the intent during onCreate
        // for the bind to happen.
        Robolectric.buildActivity(XSWXEntryActivity.class, intent).create();
    }
}
