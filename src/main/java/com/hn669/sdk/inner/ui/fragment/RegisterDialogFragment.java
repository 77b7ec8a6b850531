/*
 * Shows a registration form with account and password fields, a password-visibility switch, a
 * protocol checkbox and protocol and convention links. Every text change and checkbox change goes
 * to one state check, which enables the submit button only when both trimmed fields are non-empty
 * and the box is checked. Submitting, from the button or the keyboard's Done action, validates the
 * input and passes account and password to the hosting activity, if that activity implements
 * OnQuickRegisterListener. Closing goes through the same host lookup. The link buttons open URLs
 * from the platform config in an external viewer. All views are bound in onCreateView, so every
 * handler depends on it having run first.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.ui.view.SwitchView;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

public class RegisterDialogFragment extends BaseDialogFragment
        implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = RegisterDialogFragment.class.getSimpleName();
    /**
     * Fallback link, used when the platform config is absent or its URL field is empty.
     */
    private static final String DEFAULT_LINK_URL = "https://www.baidu.com";
    private EditText mRegisterUserAccountEt;
    private EditText mRegisterUserPasswordEt;
    private SwitchView mSwitchView;
    private Button mRegisterSubmitBtn;
    private Button mCloseWindowBth;
    private CheckBox mUserProtocolBox;
    private View mUserProtocolBtn;
    private View mConventionBtn;

    public static final RegisterDialogFragment newInstance() {
        return new RegisterDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout and all view ids are resolved from resource names at runtime, not from
        // compiled constants, so these names must match the resources.
        int layoutId = getLayoutIdentifier("inner_activity_register");
        View contentRootView = doInflateContentView(inflater, container, layoutId);
        mRegisterUserAccountEt = (EditText) contentRootView.findViewById(getViewIdentifier("activity_register_user_account"));
        mRegisterUserPasswordEt = (EditText) contentRootView.findViewById(getViewIdentifier("activity_register_user_password"));
        mSwitchView = (SwitchView) contentRootView.findViewById(getViewIdentifier("activity_register_password_switch"));
        mRegisterSubmitBtn = (Button) contentRootView.findViewById(getViewIdentifier("activity_register_sumbit_btn"));
        mCloseWindowBth = (Button) contentRootView.findViewById(getViewIdentifier("activity_register_return"));
        mUserProtocolBox = (CheckBox) contentRootView.findViewById(getViewIdentifier("activity_register_user_protocol_cbox"));

        // The password starts masked. The switch handler flips between this and the
        // visible-password variation.
        mRegisterUserPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mUserProtocolBtn = contentRootView.findViewById(getViewIdentifier("activity_register_user_protocol_btn"));
        // When privacy consent is required, the box starts unchecked, so the user must tick it
        // before submit can be enabled. The checked listener is only attached further down, so
        // this setChecked call triggers no state check.
        if (XmlUtils.isNeedPrivate()) {
            mUserProtocolBox.setChecked(false);
            // The privacy link appears only when a URL is configured. The HTML anchor plus
            // LinkMovementMethod makes that text tap-to-open.
            if (!TextUtils.isEmpty(XmlUtils.getPrivateUrl())) {
                TextView tv = (TextView) contentRootView.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_register_private"));
                tv.setText(Html.fromHtml("<a href='" + XmlUtils.getPrivateUrl() + "'>隐私协议</a>"));
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mUserProtocolBox.setChecked(true);
        }


        mSwitchView.setOnClickListener(this);
        mCloseWindowBth.setOnClickListener(this);
        mRegisterSubmitBtn.setOnClickListener(this);
        mUserProtocolBtn.setOnClickListener(this);
        // If the layout has no such view, findViewById returns null and setOnClickListener throws.
        // That is caught here, leaving mConventionBtn null, so the onClick branch for it never
        // matches.
        try {
            mConventionBtn = contentRootView.findViewById(getViewIdentifier("activity_register_user_convention"));
            mConventionBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both fields and the checkbox feed checkSumbitButtonState. They are registered after the
        // initial setChecked, so the first evaluation happens on the first user edit.
        mRegisterUserAccountEt.addTextChangedListener(this);
        mRegisterUserPasswordEt.addTextChangedListener(this);
        mUserProtocolBox.setOnCheckedChangeListener(this);
        // Done submits only while the button is enabled, so the keyboard path keeps the same gate
        // as the button. Returning false leaves the event unconsumed, so the framework still
        // applies its default action.
        mRegisterUserPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mRegisterSubmitBtn.isEnabled()) {
                        submitUserRegisterInfo();
                    }
                }
                Log.e("CodeEtOnKeyListener", actionId + ".." + (event == null));
                return false;
            }
        });

        return contentRootView;
    }

    @Override
    public void onClick(View v) {
        if (v == mRegisterSubmitBtn) {
            submitUserRegisterInfo();
        } else if (v == mSwitchView) {
            switchUserRegisterPasswordDisplayType();
        } else if (v == mCloseWindowBth) {
            finishActivity();
        } else if (v == mUserProtocolBtn) {
            // The URL is resolved in three steps: start from the default, take the config's deal
            // URL when config exists, then fall back again if that URL is empty. For example, a
            // config with an empty deal URL ends up at the default.
            ConfigInfo configInfo = WanSDK.getInstance().getPlatformConfigInfo();
            String dealUrl = DEFAULT_LINK_URL;
            if (configInfo != null) {
                dealUrl = configInfo.getDealUrl();
            }
            if (TextUtils.isEmpty(dealUrl)) {
                dealUrl = DEFAULT_LINK_URL;
            }
            Intent protocolIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dealUrl));
            startActivity(protocolIntent);
        } else if (v == mConventionBtn) {
            // Same three-step resolution as the protocol link, but using the convention URL.
            ConfigInfo configInfo = WanSDK.getInstance().getPlatformConfigInfo();
            String conventionUrl = DEFAULT_LINK_URL;
            if (configInfo != null) {
                conventionUrl = configInfo.getConventionUrl();
            }
            if (TextUtils.isEmpty(conventionUrl)) {
                conventionUrl = DEFAULT_LINK_URL;
            }
            Intent protocolIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(conventionUrl));
            startActivity(protocolIntent);
        }
    }

    /**
     * 退出activity对话框回调接口
     */
    private void finishActivity() {
        // Closing is delegated to the host through doFinishActivity, inherited from
        // OnFinishActivityListener. The call does nothing when the host is missing or doesn't
        // implement the listener.
        OnQuickRegisterListener onQuickRegisterListener = getOnQuickRegisterListener();
        if (onQuickRegisterListener != null) {
            onQuickRegisterListener.doFinishActivity(RegisterDialogFragment.this);
        }
    }

    /**
     * 切换用户注册时的密码显示设置
     */
    private void switchUserRegisterPasswordDisplayType() {
        // An opened switch shows the password as plain text, and a closed one masks it again.
        if (mSwitchView.isOpened()) {
            mRegisterUserPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mRegisterUserPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 用户快速注册按钮处理逻辑
     */
    private void submitUserRegisterInfo() {
        // The checks run in order: empty account, empty password, then spaces. The first failure
        // shows a confirm dialog and stops. Because both values are trimmed, only inner spaces
        // reach the third check: " abcd " passes as "abcd", but "ab cd" is rejected. That
        // rejection uses the password-blank message even when the space is in the account.
        String registerAccount = mRegisterUserAccountEt.getText().toString().trim();
        String registerPassword = mRegisterUserPasswordEt.getText().toString().trim();
        WL.d(TAG, "registerAccount: " + registerAccount);
        if (TextUtils.isEmpty(registerAccount)) {
            String accountEmptyAlertText = getString(getStringIdentifier("hnssn_hint_account"));
            DialogFactory.createConfirmDialog(getActivity(), accountEmptyAlertText).show();
            return;
        }

        if (TextUtils.isEmpty(registerPassword)) {
            String passwordEmptyAlertText = getString(getStringIdentifier("hnssn_hint_password"));
            DialogFactory.createConfirmDialog(getActivity(), passwordEmptyAlertText).show();
            return;
        }

        if (registerPassword.contains(" ") || registerAccount.contains(" ")) {
            String passwordRegexErrorAlertText = getString(getStringIdentifier("hnssn_hint_password_blank"));
            DialogFactory.createConfirmDialog(getActivity(), passwordRegexErrorAlertText).show();
            return;
        }

        // The trimmed values are what reach the host. Nothing is sent if no listener is found.
        OnQuickRegisterListener onQuickRegisterListener = getOnQuickRegisterListener();
        if (onQuickRegisterListener != null) {
            onQuickRegisterListener.doQuickRegister(registerAccount, registerPassword);
        }
    }

    /**
     * The listener is the hosting activity itself. The result is null when the context is gone or
     * the activity doesn't implement the interface.
     */
    private OnQuickRegisterListener getOnQuickRegisterListener() {
        OnQuickRegisterListener onQuickRegisterListener = null;
        if (!isNullContext()) {
            FragmentActivity context = getActivity();
            if (context instanceof OnQuickRegisterListener) {
                onQuickRegisterListener = (OnQuickRegisterListener) context;
            }
        }
        return onQuickRegisterListener;
    }

    /**
     * The single gate for the submit button, recomputed from current field text and checkbox state
     * on every call.
     */
    private void checkSumbitButtonState() {
        String registerAccount = mRegisterUserAccountEt.getText().toString().trim();
        String registerPassword = mRegisterUserPasswordEt.getText().toString().trim();
        boolean isCheckeUserProtocol = mUserProtocolBox.isChecked();
        if (!TextUtils.isEmpty(registerAccount) && !TextUtils.isEmpty(registerPassword) && isCheckeUserProtocol) {
            mRegisterSubmitBtn.setEnabled(true);
        } else {
            mRegisterSubmitBtn.setEnabled(false);
        }
    }

    /* ---- begin implements TextWatcher implements ---- */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in either field. The before- and after-change hooks stay empty.
        checkSumbitButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /* ---- begin implements checkbox listener ---- */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling the protocol box re-runs the same gate, so unchecking disables submit at once.
        checkSumbitButtonState();
    }

    /**
     * 快速注册回调接口
     */
    public interface OnQuickRegisterListener extends OnFinishActivityListener {
        /**
         * 执行快速注册
         *
         * @param registerAccount  注册用户的账号
         * @param registerPassword 注册用户的密码
         */
        void doQuickRegister(String registerAccount, String registerPassword);
    }
}
