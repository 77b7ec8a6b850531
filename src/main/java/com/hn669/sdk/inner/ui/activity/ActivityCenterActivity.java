/*
 * Shows a promotion page in an embedded WebView whose URLs come from an ActivityPageInfo
 * parcelable passed in the launch intent. onCreate configures the WebView and attaches a chrome
 * client that copies the page title and load progress into the header views. It also exposes a
 * JavaScript bridge through which page scripts hand over promotion JSON. The back, forward and
 * refresh buttons do not use the WebView's own history: they move an index through the URL list
 * held by ActivityPageInfo and load that entry, so mCurrentLoadingPagePosition and
 * mActivityPageInfo together are the navigation state.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hn669.sdk.inner.ui.model.ActivityPageInfo;
import com.hn669.sdk.inner.ui.model.PromotionInfo;
import com.hn669.sdk.inner.utils.WL;

public class ActivityCenterActivity extends AppBaseActivity {

    private static final String TAG = ActivityCenterActivity.class.getSimpleName();

    private static final String ACTIVITY_CENTER_DATA = "ActivityPageInfo";

    private TextView mActivityCenterTitle;
    private WebView mActivityCenterBrowserView;
    private ProgressBar mActivityCenterLoadingBar;

    private ActivityPageInfo mActivityPageInfo;

    /*当前正在下载的任务id*/
    private long mCurrentDownloadingTaskId;

    /**
     * Index into the ActivityPageInfo URL list of the page last requested; the navigation handlers
     * keep it between 0 and urlSize() - 1.
     */
    private int mCurrentLoadingPagePosition;

    /**
     * 跳转活动中心的方法
     *
     * @param context          跳转页面的上下文
     */
    public static void forwardActivityCenterActivity(Context context, ActivityPageInfo data) {
        // The page info travels as a parcelable extra, and onCreate reads it back with
        // getParcelableExtra under the same key; a null data still starts the screen, which then
        // loads a fixed default address.
        Intent intent = new Intent(context, ActivityCenterActivity.class);
        intent.putExtra(ACTIVITY_CENTER_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Layout and view ids are resolved by name at runtime, so the named resources must exist in
     * the host package, or findViewById returns null and the WebView setup below throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutIdentifier("inner_activity_activity_center"));
        mActivityPageInfo = getIntent().getParcelableExtra(ACTIVITY_CENTER_DATA);

        mActivityCenterTitle = (TextView) findViewById(getViewIdentifier("hnssn_activity_center_title"));
        mActivityCenterBrowserView = (WebView) findViewById(getViewIdentifier("hnssn_activity_center_browser"));
        mActivityCenterLoadingBar = (ProgressBar) findViewById(getViewIdentifier("hnssn_activity_center_progressbar"));

        // 设置 WebView
        WebSettings webSettings = mActivityCenterBrowserView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // Pages are always fetched from the network instead of the HTTP cache, which is also what
        // makes the refresh button show fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setJavaScriptEnabled(true); // 开启 JavaScript 支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过 JavaScript 打开新窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check;
        // with it off, media on the page may start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        mActivityCenterBrowserView.setWebChromeClient(new ActivityWebChromeClient());
        // Page scripts reach the bridge as the global object "activity", e.g.
        // activity.callDownloadDownUrl(jsonString); only methods annotated with
        // @JavascriptInterface are visible to them.
        mActivityCenterBrowserView.addJavascriptInterface(new DownloadJavaScriptInterface(), "activity");

        // Without page info the index stays 0 and the default address is loaded; back, forward and
        // refresh then do nothing, since each of them requires mActivityPageInfo.
        mCurrentLoadingPagePosition = mActivityPageInfo != null ? mActivityPageInfo.getCurrentUrlIndex() : 0;
        loadActivityCenterContent(mActivityPageInfo != null ? mActivityPageInfo.getCurrentPageUrl() : "https://www.official-site.example");
    }

    /**
     * 加载页面
     */
    private void loadActivityCenterContent(String url) {
        // A null or empty URL is ignored, so the current page stays on screen instead of being
        // replaced by a blank one.
        if (!TextUtils.isEmpty(url)) {
            mActivityCenterBrowserView.loadUrl(url);
        }
    }

    /**
     * 浏览器 返回 按钮点击操作
     *
     * @param view
     */
    public void onBrowserHistoryBackClick(View view) {
        // The index is decremented before it is read, so from position 2 the page at index 1 is
        // loaded; at position 0 the guard keeps it from going negative.
        if (mCurrentLoadingPagePosition > 0 && mActivityPageInfo != null) {
            loadActivityCenterContent(mActivityPageInfo.getPageUrl(--mCurrentLoadingPagePosition));
        }
    }
    /**
     * 浏览器 前进 按钮点击操作
     *
     * @param view
     */
    public void onBrowserHistoryForwardClick(View view) {
        // The upper bound is urlSize() - 1: with three URLs and the index at 1, a click loads
        // index 2, and a further click does nothing.
        if (mActivityPageInfo != null && mCurrentLoadingPagePosition < mActivityPageInfo.urlSize() - 1) {
            loadActivityCenterContent(mActivityPageInfo.getPageUrl(++mCurrentLoadingPagePosition));
        }
    }

    /**
     * 浏览器 刷新 按钮点击操作
     *
     * @param view
     */
    public void onBrowserHistoryRefreshClick(View view) {
        // Loads the entry at the current index again through loadUrl rather than WebView.reload,
        // and with caching off the page is fetched anew.
        if (mActivityPageInfo != null) {
            loadActivityCenterContent(mActivityPageInfo.getPageUrl(mCurrentLoadingPagePosition));
        }
    }

    /**
     * 浏览器 退出 按钮点击操作
     *
     * @param view
     */
    public void onBrowserHistoryExitClick(View view) {
        finish();
    }


    /**
     * Its methods are called by page JavaScript on a WebView background thread, not on the UI
     * thread.
     */
    private class DownloadJavaScriptInterface {
        @JavascriptInterface
        public void callDownloadDownUrl(String json) {
            WL.d(TAG, "callDownloadDownUrl =======>json: " + json);

            // Only a JSON object payload is mapped onto PromotionInfo with Gson and passed on;
            // arrays and primitives are dropped silently, while text that is not valid JSON makes
            // parse throw.
            JsonParser jsonParser = new JsonParser();
            JsonElement element = jsonParser.parse(json);
            if (element.isJsonObject()) {
                JsonObject promotion = element.getAsJsonObject();
                PromotionInfo promotionInfo = new Gson().fromJson(promotion,PromotionInfo.class);
                startPromotionApkDownloadTask(promotionInfo);
            }

        }
    }

    private void startPromotionApkDownloadTask(PromotionInfo promotion) {
    }


    private class ActivityWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 动态修改推展页面标题
            if (!TextUtils.isEmpty(title)) {
                mActivityCenterTitle.setText(title);
            } else {
                mActivityCenterTitle.setText(getStringIdentifier("app_name"));
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mActivityCenterLoadingBar != null) {
                // At 100 the bar is hidden; any lower value makes it visible again and sets its
                // progress, so each new load brings the bar back. The null check covers a layout
                // without the progress bar id.
                if (newProgress == 100) {
                    mActivityCenterLoadingBar.setVisibility(View.GONE);
                } else {
                    if (mActivityCenterLoadingBar.getVisibility() != View.VISIBLE) {
                        mActivityCenterLoadingBar.setVisibility(View.VISIBLE);
                    }
                    mActivityCenterLoadingBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
