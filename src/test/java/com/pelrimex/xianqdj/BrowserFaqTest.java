/*
 * Exercises the in-app browser and the FAQ screen by firing their callbacks and taps directly and
 * then reading the views and adapter fields they change. Browser tests reach BrowserActivity
 * through the splash privacy link and drive its WebViewClient and WebChromeClient by hand, because
 * no page really loads. FAQ tests idle the main looper so the posted question data is bound, and
 * they lay out the list before every holder lookup. Each tap is preceded by clearing
 * ClickThrottle.lastClickTime, so an earlier tap's time cannot get a later one rejected.
 */
package com.pelrimex.xianqdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.pelrimex.xianqdj.adapter.CommonProblemAdapter;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.CommonProblemActivity;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.listener.BrowserChromeClient;
import app.listener.BrowserWebViewClient;
import app.sdk.model.QuestionBean;
import app.startup.ShareUrls;
import app.util2.ClickThrottle;

/** Jobs 12 and 13: the in-app browser and the FAQ screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowserFaqTest {

    /**
     * Opens the browser the way a user does: the link in the splash's privacy dialog records an
     * intent, and a fully set-up BrowserActivity is built from that intent.
     */
    private BrowserActivity openPrivacyFromSplashLink() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.privacyDialog.requireView().findViewById(R.id.privacy_policy_link).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
    }

    @Test
    public void failedPageShowsErrorAndRetryLoadsItAgain() {
        BrowserActivity browser = openPrivacyFromSplashLink();
        assertEquals(ShareUrls.getPrivacyUrl(), shadowOf(browser.mWebView).getLastLoadedUrl());
        // Both clients are read back from the web view's shadow, so the test calls the same
        // instances the activity installed.
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(browser.mWebView).getWebViewClient();
        BrowserChromeClient chrome = (BrowserChromeClient) shadowOf(browser.mWebView).getWebChromeClient();
        // The error is raised for a main-frame request, built by mainFrame, for the page that is
        // actually loaded.
        client.onReceivedError(browser.mWebView, mainFrame(ShareUrls.getPrivacyUrl()), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "refused"; }
        });
        // Progress is then reported as complete. After the failure this leaves mRefresh in state 2
        // with the web view hidden, rather than showing a failed page.
        chrome.onProgressChanged(browser.mWebView, 100);
        assertEquals(2, browser.mRefresh.currentState);
        assertEquals(View.GONE, browser.mWebView.getVisibility());

        ClickThrottle.lastClickTime = 0;
        // Tapping the state view is the retry. It moves mRefresh to state 0 and reloads the web
        // view once, without loading a new URL.
        browser.mRefresh.stateView.performClick();
        assertEquals(0, browser.mRefresh.currentState);
        assertEquals(1, shadowOf(browser.mWebView).getReloadInvocations());
        // A successful finish for the same URL shows the web view again and puts mRefresh in state
        // -1. The full path traced here is 2 → 0 → -1.
        client.onPageFinished(browser.mWebView, ShareUrls.getPrivacyUrl());
        assertEquals(View.VISIBLE, browser.mWebView.getVisibility());
        assertEquals(-1, browser.mRefresh.currentState);
    }

    @Test
    public void payLinksStartTheirAppFromTheApplicationContext() {
        BrowserActivity browser = openPrivacyFromSplashLink();
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(browser.mWebView).getWebViewClient();
        // Returning true means the web view does not load the custom-scheme URL itself; the client
        // hands it to another app instead.
        assertTrue(client.shouldOverrideUrlLoading(browser.mWebView, "weixin://wap/pay?prepayid=1"));
        // The intent is looked for on the application, not on the activity. A start from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK, which the next asserts check.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("weixin", started.getData().getScheme());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void faqListsQuestionsUnderSectionsAndNavAndRowsReactToTaps() {
        CommonProblemActivity activity = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        // The questions are bound through posted work, so the adapters stay empty until the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are flat: item 0 is a type-2 section header carrying the hint, and item 1 is that
        // section's first question.
        QuestionBean first = activity.problemAdapter.getItem(0);
        assertEquals(2, first.type);
        assertEquals("提现问题", first.getHint());
        assertEquals("问：提现方式", activity.problemAdapter.getItem(1).getQuestion());
        assertEquals(4, activity.navAdapter.getDataCount());
        // Each of the 4 nav entries stores in position the list index of its header. Nav item 3
        // therefore points at a type-2 row in the problem list.
        QuestionBean lastSection = activity.navAdapter.getItem(3);
        assertEquals("游戏问题", lastSection.getHint());
        assertEquals(2, activity.problemAdapter.getItem(lastSection.position).type);

        // a nav tap selects its section
        androidx.recyclerview.widget.RecyclerView nav = activity.findViewById(R.id.problem_nav);
        ClickThrottle.lastClickTime = 0;
        // The nav list is laid out by setup, so a holder for position 3 already exists and tapping
        // its item view selects that section.
        nav.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, activity.navAdapter.selectedPosition);

        // a question row expands, and a second tap collapses it
        CommonProblemAdapter.ProblemHolder row = holderAt(activity, 2);
        assertEquals(View.GONE, row.mContentTv.getVisibility());
        ClickThrottle.lastClickTime = 0;
        row.mLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is fetched again after the tap, because the list is laid out again and the
        // row may be bound to another holder.
        assertEquals(View.VISIBLE, holderAt(activity, 2).mContentTv.getVisibility());
        ClickThrottle.lastClickTime = 0;
        holderAt(activity, 2).mLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, holderAt(activity, 2).mContentTv.getVisibility());
    }

    @Test
    public void aListWithItsOwnRowListenerHearsTheTappedRow() {
        CommonProblemActivity activity = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda write the tapped position; -1 marks that no tap has
        // arrived yet.
        int[] tapped = {-1};
        activity.problemAdapter.setOnItemClickListener((view, position) -> tapped[0] = position);
        ClickThrottle.lastClickTime = 0;
        holderAt(activity, 2).itemView.performClick();
        assertEquals(2, tapped[0]);
        // The row listener replaces the default behaviour, and the nav selection stays on section
        // 0.
        assertEquals(0, activity.navAdapter.selectedPosition);
    }

    private static CommonProblemAdapter.ProblemHolder holderAt(CommonProblemActivity activity, int position) {
        // A RecyclerView with no layout has no holders for findViewHolderForAdapterPosition to
        // return. Measuring it and laying it out at 1000×4000 binds the leading rows first. The
        // adapter's view holder wraps a binder, which is the ProblemHolder with the FAQ row's
        // views.
        activity.mListRv.measure(0, 0);
        activity.mListRv.layout(0, 0, 1000, 4000);
        return (CommonProblemAdapter.ProblemHolder) ((com.pelrimex.xianqdj.base.BaseViewHolder<?>)
                activity.mListRv.findViewHolderForAdapterPosition(position)).binder;
    }

    private static WebResourceRequest mainFrame(String url) {
        // A minimal main-frame GET request for the given URL, with no redirect, no gesture and
        // null headers. It is enough for onReceivedError to treat the failure as one of the page
        // itself.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
