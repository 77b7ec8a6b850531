/*
 * Completes an order's payment, either in a WebView or by handing it to an external app.
 * onInitEvent reads the pay_info URL from the CreateOrderResponseData in the "weixinPay" extra. A
 * URL starting with weixin:, alipays: or alipay is opened through an ACTION_VIEW intent, and
 * anything else is loaded in the WebView. Inside the page, navigation to FINISH_ACTIVITY_URL ends
 * the activity, app-scheme links are again sent out by intent, and page script can close it
 * through the JSInterface bridge. Returning from any app started with PAY_REQUEST_CODE also
 * finishes the activity.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.CreateOrderResponseParams;
import com.hn669.sdk.inner.utils.WL;

/**
 * 微信的H5支付页面
 */
public class WXH5PayActivity extends AppBaseActivity {
    private static final String TAG = "WXH5PayActivity";

    /**
     * Request code for every external pay-app intent; onActivityResult finishes the activity
     * whenever this code comes back, whatever the result code.
     */
    private static final int PAY_REQUEST_CODE = 1000;

    private WebView mWebClientView;
    private ProgressBar mContentProgressBar;

    /**
     * Name of the query parameter read from the finish URL to decide between RESULT_OK and
     * RESULT_CANCELED.
     */
    private static final String URL_QUERY_KEY = "tag";
    /**
     * Marker the page navigates to when payment ends; it is matched with contains, so any URL
     * holding this text counts as the finish signal.
     */
    private static final String FINISH_ACTIVITY_URL = "http://com.pay-finish.example/?tag=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WL.d(TAG, "onCreate -----------> ");
        super.onCreate(savedInstanceState);
        // set layout file
        setContentView(getLayoutIdentifier("inner_activity_weixin_h5pay"));
        // initial views
        onInitViews();
        // initial events
        onInitEvent();
    }

    /**
     * 初始化控件
     */
    private void onInitViews() {
        mContentProgressBar = (ProgressBar) findViewById(getViewIdentifier("activity_h5pay_progressbar"));
        mWebClientView = (WebView) findViewById(getViewIdentifier("activity_weixin_h5pay_webview"));
        // Script, DOM storage and script-opened windows are enabled for the pay page.
        // LOAD_NO_CACHE makes each load bypass the cache.
        WebSettings webSettings = mWebClientView.getSettings();
        webSettings.setUseWideViewPort(true);// 将图片调整到适合 WebView 的大小
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Exposes H5WebPay to page script as JSInterface; it is registered here, before
        // onInitEvent loads any URL.
        mWebClientView.addJavascriptInterface(new H5WebPay(), "JSInterface");
    }

    @Override
    public void onBackPressed() {
        // While isForbidBackSuper returns true, the back press is ignored. Otherwise the activity
        // closes with RESULT_CANCELED.
        if (!isForbidBackSuper()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PAY_REQUEST_CODE == requestCode) {
            finish();
        }
    }

    /**
     * 初始化事件,加载控件中的数据
     */
    private void onInitEvent() {
        Intent intent = getIntent();
        String payUrl = null;
        if (null != intent) {
            Parcelable weixinPay = intent.getParcelableExtra("weixinPay");
            if (null != weixinPay) {
                CreateOrderResponseParams.CreateOrderResponseData orderData = (CreateOrderResponseParams.CreateOrderResponseData) weixinPay;
                payUrl = orderData.getPay_info();
            }
        }

        // With no intent, no extra or an empty pay_info, nothing is loaded and the activity stays
        // open with an empty WebView.
        if (TextUtils.isEmpty(payUrl)) {
            return;
        }
        // The "alipay" check also covers everything "alipays:" matches, and any URL that merely
        // begins with those letters.
        if (payUrl.startsWith("weixin:") || payUrl.startsWith("alipays:") || payUrl.startsWith("alipay")) {
            try {
                Intent payIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
                startActivityForResult(payIntent, PAY_REQUEST_CODE);
            } catch (Exception e) {
                int stringHint = getStringIdentifier("hnssn_h5payhint_webclient_excepition");
                Toast.makeText(getApplicationContext(), stringHint, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // Loading starts before the chrome and view clients below are attached, in the same
            // call.
            mWebClientView.loadUrl(payUrl);
            mWebClientView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (mContentProgressBar != null) {
                        // At 100 the bar is hidden. Any lower value shows it again if hidden and
                        // updates its progress.
                        if (newProgress == 100) {
                            mContentProgressBar.setVisibility(View.GONE);
                        } else {
                            if (mContentProgressBar.getVisibility() != View.VISIBLE) {
                                mContentProgressBar.setVisibility(View.VISIBLE);
                            }
                            mContentProgressBar.setProgress(newProgress);
                        }
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            mWebClientView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    WL.d(TAG, "shouldOverrideUrlLoading ----->url: " + url);
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains(FINISH_ACTIVITY_URL)) {
                            Uri uriResult = Uri.parse(url);
                            String queryParam = uriResult.getQueryParameter(URL_QUERY_KEY);
                            WL.d(TAG, "shouldOverrideUrlLoading ----->Query Parameter result: " + queryParam);
                            // The comparison ignores case, so "SUCCESS" also counts. A missing tag
                            // parameter yields null and therefore RESULT_CANCELED.
                            if ("success".equalsIgnoreCase(queryParam)) {
                                setResult(RESULT_OK);
                            } else {
                                setResult(RESULT_CANCELED);
                            }
                            finish();
                        } else {
                            // App-scheme links reached inside the page are sent out the same way
                            // as an initial pay_info, and the WebView does not try to load them.
                            if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipay")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    WXH5PayActivity.this.startActivityForResult(intent, PAY_REQUEST_CODE);
                                } catch (Exception e) {
                                    int stringHint = getStringIdentifier("hnssn_h5payhint_webclient_excepition");
                                    Toast.makeText(getApplicationContext(), stringHint, Toast.LENGTH_SHORT).show();
                                    finish();
                                    return true;
                                }
                            } else {
                                // Any other URL gets the default WebViewClient answer, letting the
                                // WebView load it itself.
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        }
                    }
                    // stop loader resource
                    return true;
                }
            });
        }
    }

    /**
     * For finishing current activity
     */
    class H5WebPay {

        /**
         * To close current activity
         *
         * @param jsData jsData
         */
        @JavascriptInterface
        public void finishActivity(String jsData) {
            // The bridge closes with RESULT_OK only when the script passes a value equal to the
            // game id from WanSDK. Any other value is only logged.
            WL.d(TAG, "H5WebPay -> finishActivity text: " + jsData);
            boolean isEquals = TextUtils.equals(jsData, WanSDK.getInstance().getGameId());
            if (isEquals) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
