/*
 * Steers a WebView for BrowserActivity. Page callbacks show or hide the activity's web view
 * through its shared mIsRootPage flag, which a main-frame load error sets. Link taps are sorted by
 * scheme: web links load in place, WeChat pay and Alipay links go to an outside app by ACTION_VIEW
 * intent, and civet links open the agreement or privacy page in a new BrowserActivity.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.startup.ShareUrls;
import app.util2.ActivityStackHolder;
import app.util2.AppUtils;
import com.pelrimex.xianqdj.AppApplication;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;

public class BrowserWebViewClient extends WebViewClient {
    public final BrowserActivity activity;

    public BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // 如果不是跟页面
        if (!activity.mIsRootPage) {
            activity.mWebView.setVisibility(View.VISIBLE);
            activity.mRefresh.finishRefresh();
            activity.mIsRootPage = false;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        //如果是跟页面
        if (request.isForMainFrame()) {
            activity.mIsRootPage = true;
            activity.mWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 默认实现会取消加载，证书错误时不再继续
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the WebView from loading the URL itself, so a null or empty URL is
        // simply dropped.
        if (url == null || url.equals("")) {
            return true;
        }

        if (url.startsWith("http")) {
            return false;
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Starting an activity from the application context rather than from an Activity
                // requires FLAG_ACTIVITY_NEW_TASK. If no installed app handles the link,
                // startActivity throws and the toast asks for WeChat to be installed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getContext().startActivity(intent);
            } catch (Exception e) {
                showWeiXinAlert();
            }

            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                AppApplication.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            } catch (Exception e) {
                showAlipayAlert();
            }
            return true;
        } else {
            Uri uri = Uri.parse(url);
            // Any other scheme is never loaded by the WebView; only civet links with host
            // user-agreement or privacy-policy open a page, and other hosts do nothing.
            if (uri != null && uri.getScheme() != null) {
                String scheme = uri.getScheme();
                if (scheme.equals("civet")) {
                    switch (uri.getHost()) {
                        // 用户协议
                        case "user-agreement":
                            BrowserActivity.start(ActivityStackHolder.getTopActivity(), "", ShareUrls.getAgreementUrl());
                            break;
                        // 隐私政策
                        case "privacy-policy":
                            BrowserActivity.start(ActivityStackHolder.getTopActivity(), "", ShareUrls.getPrivacyUrl());
                            break;
                    }
                }
            }

            return true;
        }
    }

    private void showWeiXinAlert() {
        AppUtils.showShortToast("未检测到微信客户端，请安装后重试。");
    }

    private void showAlipayAlert() {
        AppUtils.showShortToast("未检测到支付宝客户端，请安装后重试。");
    }
}
