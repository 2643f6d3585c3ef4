/*
 * Shows a web page inside the app. start() packs the title and url into extras, initViews binds
 * the title, back button and state layout and sets up a JavaScript-enabled WebView with the
 * browser's own view and chrome clients, and initDatas loads the url. initDatas relies on
 * mWebView, so initViews must have run first. The on-screen back button and the system back key
 * share one path: they step back through the WebView's history, and the screen closes only when
 * there is no history left.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseActivity;
import com.pelrimex.xianqdj.widget.MyStateLayout;

import app.listener.BrowserChromeClient;
import app.listener.BrowserWebViewClient;

/**
 * In-app browser: loads the given url with a progress bar; a failed main page shows the state
 * layout's error view, whose tap reloads.
 */
public class BrowserActivity extends BaseActivity implements View.OnClickListener {

    public boolean mIsRootPage;
    public ProgressBar mProgressBar;
    public WebView mWebView;
    public MyStateLayout mRefresh;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.browser_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.browser_back).setOnClickListener(this);
        mProgressBar = findViewById(R.id.browser_progress);
        mRefresh = findViewById(R.id.browser_state);
        // A tap on the error view reaches this listener through the state layout, so a failed page
        // can be loaded again.
        mRefresh.onRetryListener = new BrowserRetryListener(this);
        mWebView = findViewById(R.id.browser_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new BrowserWebViewClient(this));
        mWebView.setWebChromeClient(new BrowserChromeClient(this));
    }

    @Override
    public void initDatas() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // For example, after following two links from the first page, the first two back presses
        // return through those pages and the third closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Passing null is harmless because onClick never reads its view argument.
        onClick(null);
    }

    public class FileChooserChromeClient extends WebChromeClient {
    }
}
