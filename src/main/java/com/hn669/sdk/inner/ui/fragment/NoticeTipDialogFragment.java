/*
 * Displays a notice popup: an HTML body in a transparent WebView and a single confirm button. The
 * Popup arrives as a Parcelable under "infoPopup" in the arguments passed to newInstance. If the
 * bundle exists but holds no popup, the host activity is asked to finish at once. Both that path
 * and the confirm tap go through the host's OnFinishActivityListener, and only when the activity
 * implements it.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.Popup;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;
import com.hn669.sdk.inner.utils.WL;

public class NoticeTipDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Button mconfirmEvent;
    private WebView mMessageTv;

    public static final NoticeTipDialogFragment newInstance(Bundle args) {
        NoticeTipDialogFragment fragment = new NoticeTipDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = doInflateContentView(inflater, container,
                getLayoutIdentifier("inner_activity_tip"));
        WL.e("NoticeTipDialogFragment","NoticeTipDialogFragment");
        mMessageTv = (WebView) root.findViewById(
                getViewIdentifier("activity_tip_message_tv"));
        mconfirmEvent = (Button) root.findViewById(
                getViewIdentifier("activity_tip_confirm_btn"));
        //两句是把背景透明
        mMessageTv.setBackgroundColor(Color.TRANSPARENT);
        mMessageTv.getBackground().setAlpha(0);
        mconfirmEvent.setOnClickListener(this);
        Bundle argument = getArguments();
        // With no arguments bundle at all, neither branch runs, so the dialog stays open with an
        // empty body.
        if (null != argument) {
            // The key must match the one the caller used when it put the Popup into the bundle.
            Popup infoPopup = argument.getParcelable("infoPopup");
            if (null != infoPopup) {
                loadHtmlContent(infoPopup.getContent());
            } else {
                OnFinishActivityListener listener = getOnFinishActivityListener();
                if (listener != null) {
                    listener.doFinishActivity(this);
                }
            }
        }

        // Centres the dialog vertically and stretches it to the full width by changing the
        // window's current attributes in place.
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL;

        return root;
    }

    /**
     * 加载html数据
     */
    private void loadHtmlContent(String htmlStr) {
        if (mMessageTv != null) {
            // A null base URL and a null history URL load the string as inline HTML, decoded as
            // UTF-8.
            mMessageTv.loadDataWithBaseURL(null, htmlStr, "text/html",
                    "utf-8", null);

        }
    }

    /**
     * Any click on this listener, and only the confirm button registers it, closes through the
     * host activity.
     */
    public void onClick(View view) {
        OnFinishActivityListener listener = getOnFinishActivityListener();
        if (listener != null) {
            listener.doFinishActivity(this);
        }
    }

    /**
     * Resolves the host activity as the finish listener. It returns null when the context is gone
     * or the activity lacks the interface.
     */
    private OnFinishActivityListener getOnFinishActivityListener() {
        OnFinishActivityListener listener = null;
        if (!isNullContext()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof OnFinishActivityListener) {
                listener = (OnFinishActivityListener) activity;
            }
        }
        return listener;
    }
}
