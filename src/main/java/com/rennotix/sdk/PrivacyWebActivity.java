/*
 * Shows one agreement page in a WebView, with a matching title and a close button. All views and
 * strings are found by resource name at run time, so the layout must define tv_title, wv_webview
 * and btn_close.
 */
package com.rennotix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sybevio.app.sdk.framework.PoolSdkConfig;

/**
 * The agreement viewer that PrivacyActivity opens (its "web_activity_name"): shows the agreement
 * named by the extra "agreementName" ("privacy" or "user") from the Pool config's "agreementurl".
 */
public class PrivacyWebActivity extends Activity {

    /**
     * Returns 0 when no resource of that name and type exists in the app's package.
     */
    private int id(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(id("privacy_web", "layout"));

        String agreementName = getIntent().getStringExtra("agreementName");
        TextView title = (TextView) findViewById(id("tv_title", "id"));
        // Any name other than "user", null included, gets the privacy title.
        title.setText(id("user".equals(agreementName) ? "pool_agreement_user" : "pool_agreement_privacy", "string"));

        WebView webView = (WebView) findViewById(id("wv_webview", "id"));
        // With a client set, links load inside this WebView rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        PoolSdkConfig.readPoolSdkConfigData(this);
        webView.loadUrl(PoolSdkConfig.getConfigByKey("agreementurl") + "/" + agreementName);

        findViewById(id("btn_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
