/*
 * Shows an init-time notice with a title, an HTML body, an optional QR code image, an optional
 * caption and an optional button that opens a link in another app. Every view is filled once in
 * onCreate from the popup extra. Destroying the screen, however it closes, calls sdkInit on the
 * SDK singleton, so SDK initialization starts when the notice goes away.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn669.sdk.inner.utils.WL;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.verify.BelbeTorKefuPopup;
import com.squareup.picasso.Picasso;

/**
 * A popup screen shown at init time. It is built from the BelbeTorKefuPopup passed as the
 * serializable extra "popup".
 */
public class ActivityInitTipActivity extends AppBaseActivity {

    private static final String TAG = ActivityInitTipActivity.class.getSimpleName();
    private static final String ACTIVITY_CENTER_DATA = "ActivityPageInfo";
    private TextView titleView;
    private TextView contentTextView;
    private TextView content2TextView;
    private ImageButton closeBtn;
    private ImageView qrImage;
    private Button confirm;

    private BelbeTorKefuPopup mPopup;

    /**
     * Runs sdkInit each time this screen is destroyed, whether it closed through the close button,
     * the back key or otherwise.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BelbeTorSDK.getInstance().sdkInit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutIdentifier("inner_activity_tip_init"));
        // The "popup" extra is required: every line below dereferences mPopup without a null
        // check.
        mPopup = (BelbeTorKefuPopup) getIntent().getSerializableExtra("popup");
        titleView = (TextView) findViewById(getViewIdentifier("tip_title"));
        contentTextView = (TextView) findViewById(getViewIdentifier("tip_content"));
        content2TextView = (TextView) findViewById(getViewIdentifier("tip_content2"));
        //返回按钮
        closeBtn = findViewById(getViewIdentifier("activity_forgetpassword_finish_btn"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        qrImage = findViewById(getViewIdentifier("activity_tip_content_img"));
        confirm = findViewById(getViewIdentifier("activity_tip_confirm_btn"));
        confirm.setText(mPopup.getQrcodeLinkText());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden below when the link is empty, so this handler only runs
                // with a non-empty link, which goes to whichever app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPopup.getQrcodeLink())));
            }
        });

        titleView.setText(mPopup.getTitle());
        // The body is parsed as HTML, and LinkMovementMethod makes its anchors tappable.
        contentTextView.setText(Html.fromHtml(mPopup.getContent()));
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Picasso fetches the QR image asynchronously and only when a URL is given; otherwise the
        // ImageView keeps its layout default.
        if(!TextUtils.isEmpty(mPopup.getQrcodeUrl())){
            WL.e("init",mPopup.getQrcodeUrl());
            Picasso.with(this).load(mPopup.getQrcodeUrl()).into(qrImage);
        }
        // An empty caption hides its view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(mPopup.getQrcodeInfo())) {
            content2TextView.setText(mPopup.getQrcodeInfo());
        } else {
            content2TextView.setVisibility(View.GONE);
        }
        confirm.setVisibility(TextUtils.isEmpty(mPopup.getQrcodeLink()) ? View.GONE : View.VISIBLE);

    }
}
