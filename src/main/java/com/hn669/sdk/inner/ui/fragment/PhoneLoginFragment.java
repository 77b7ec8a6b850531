/*
 * Renders the phone-number login page: number and SMS-code fields, send-code, submit and register
 * buttons, and an optional privacy agreement checkbox. The PhoneVerifyFragment base receives the
 * send button and code field through getSendVerifyCodeView and getEditorVerifyCodeView, and
 * sending is done by its requestVerifyCode. onAttach also registers this page with
 * UserLoginActivity as its phone verify-code listener. Every input change keeps the submit button
 * enabled only while both fields are non-empty. A valid submission goes to the host through
 * LoginDialogFragment.OnUserActionListener. isChecked exposes the agreement state so the enclosing
 * dialog can gate its one-key button.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.ui.activity.UserLoginActivity;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

public class PhoneLoginFragment extends PhoneVerifyFragment implements View.OnClickListener,
        TextWatcher {

    private static final String TAG = "PhoneLoginFragment";
    /**
     * Link that the agreement button opens when the platform config supplies no deal URL.
     */
    private static final String DEFAULT_LINK_URL = "https://www.baidu.com";

    private Button mSendSmsCode;
    private Button mLoginSubmitBtn;
    private EditText mLoginUserPhoneNumberEt, mLoginUserVerifyCodeEt;
    private Button mRegisterBtn;
    private CheckBox mUserProtocolBox;
    private View mUserProtocolBtn;


    /**
     * 登录和注册时的的相关监听器
     */
    private LoginDialogFragment.OnUserActionListener getOnUserActionListener() {
        // Returns null when the activity is absent or is not the listener. Callers then ignore the
        // action.
        Activity activity = getActivity();
        if (activity instanceof LoginDialogFragment.OnUserActionListener) {
            return (LoginDialogFragment.OnUserActionListener) activity;
        } else {
            return null;
        }
    }

    /**
     * Registers this page with UserLoginActivity as its verify-code listener as soon as it
     * attaches, before any view exists.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        WL.d(".....", "onAttack");
        if (activity instanceof UserLoginActivity) {
            ((UserLoginActivity) activity).setOnPhoneVerifyCodeListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Picks the layout variant with the agreement row when privacy consent is required. The
        // layout is inflated without a parent.
        View view = inflater.inflate(
                ResUtils.getLayoutIdentifier(getActivity(),
                        XmlUtils.isNeedPrivate()? "inner_include_viewstub_login_cellphone_private"
                                :"inner_include_viewstub_login_cellphone"), null);
        mLoginUserPhoneNumberEt = (EditText) view.findViewById(
                ResUtils.getViewIdentifier(getActivity(),
                        "activity_login_cellphone_number_et"));
        mLoginUserVerifyCodeEt = (EditText) view.findViewById(
                ResUtils.getViewIdentifier(getActivity(),
                        "activity_login_cellphone_verify_code_et"));
        mSendSmsCode = (Button) view.findViewById(
                ResUtils.getViewIdentifier(getActivity(),
                        "activity_login_cellphone_send_verify_btn"));
        mLoginSubmitBtn = (Button) view.findViewById(
                ResUtils.getViewIdentifier(getActivity(),
                        "activity_login_cellphone_submit_btn"));
        mRegisterBtn = (Button) view.findViewById(
                ResUtils.getViewIdentifier(getActivity(),
                        "activity_login_cellphone_register_btn"));
        // Applies the same channel and exact "3.1.12" version check as the login dialog. It hides
        // the register button and, when a privacy URL is configured, turns the private label into
        // a tappable link to that URL.
        if (XmlUtils.isPutInChannel()&&"3.1.12".equals(XmlUtils.getSdkVersionName())){
            mRegisterBtn.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(XmlUtils.getPrivateUrl())) {
                TextView activity_register_private = view.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_register_private"));
                String s = "<a href='" + XmlUtils.getPrivateUrl() + "'>隐私协议</a>)";
                Spanned spanned = Html.fromHtml(s);
                activity_register_private.setText(spanned);
                activity_register_private.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else {
            mRegisterBtn.setVisibility(View.VISIBLE);
        }
        mSendSmsCode.setOnClickListener(this);
        mLoginSubmitBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mUserProtocolBox = view.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_register_user_protocol_cbox"));
        mUserProtocolBtn = view.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_register_user_protocol_btn"));
        mUserProtocolBtn.setOnClickListener(this);
        // When consent is required, the agreement row is shown unticked, so the user must tick it.
        // Otherwise the row is hidden and the box is pre-ticked, so isChecked reports true and no
        // gate applies.
        if (XmlUtils.isNeedPrivate()){
            ((LinearLayout) mUserProtocolBox.getParent()).setVisibility(View.VISIBLE);
            mUserProtocolBox.setChecked(false);
            if (!TextUtils.isEmpty(XmlUtils.getPrivateUrl())){
                TextView activity_register_private = view.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_register_private"));
                String s = "<a href='" + XmlUtils.getPrivateUrl() + "'>《隐私协议》</a>";
                Spanned spanned = Html.fromHtml(s);
                activity_register_private.setText(spanned);
                activity_register_private.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else {
            ((LinearLayout) mUserProtocolBox.getParent()).setVisibility(View.GONE);
            mUserProtocolBox.setChecked(true);
        }

        //添加输入改变事件，更新提交按钮的可用状态
        mLoginUserPhoneNumberEt.addTextChangedListener(this);
        mLoginUserVerifyCodeEt.addTextChangedListener(this);

        // Pressing "next" in the number field requests a code only while the send button is
        // clickable. Returning false lets the IME still run its default action, such as moving
        // focus to the code field.
        mLoginUserPhoneNumberEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId==EditorInfo.IME_ACTION_NEXT&&getSendVerifyCodeView().isClickable()){
                    sendPhoneVerifyCode();
                }
                Log.e("OnKeyListener",actionId+".."+(keyEvent==null));
                return false;
            }
        });
        mLoginUserVerifyCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME "done" action taps the submit button only when it is enabled, that is,
                // when both fields are non-empty. The tap then asks for the agreement.
                if (actionId == EditorInfo.IME_ACTION_DONE&&mLoginSubmitBtn.isEnabled()){
                    onClick(mLoginSubmitBtn);
                }
                Log.e("CodeEtOnKeyListener",actionId+".."+(event==null));
                return false;
            }
        });

        // This runs after the text watchers are attached, so prefilling the number also
        // re-evaluates the submit button.
        onInitData();
        return view;
    }

    /**
     * 读取上次登录的手机号，填充电话号码输入框
     */
    private void onInitData() {
        // Prefills the last phone number used to log in, if one is stored, and puts the cursor
        // after its last character.
        String cellphone = HttpEngineApi.getInstance().getEngineConduits().readLastLoginPhoneNumber();
        if (!TextUtils.isEmpty(cellphone)) {
            mLoginUserPhoneNumberEt.setText(cellphone);
            mLoginUserPhoneNumberEt.setSelection(cellphone.length());
        }
    }

    @Override
    protected Button getSendVerifyCodeView() {
        return mSendSmsCode;
    }

    @Override
    protected EditText getEditorVerifyCodeView() {
        return mLoginUserVerifyCodeEt;
    }


    /**
     * Routes taps from the four registered views. Only the submit path checks consent, and only
     * when consent is required and the box is unticked; in that case a toast replaces the
     * submission.
     */
    @Override
    public void onClick(View view) {
        if (view == mSendSmsCode) {
            sendPhoneVerifyCode();
        } else if (view == mRegisterBtn) {
            nextToRegisterActivity();
        } else if (view == mLoginSubmitBtn) {
            if (XmlUtils.isNeedPrivate()&&!mUserProtocolBox.isChecked()) {
                Toast.makeText(getActivity(), "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            }else {
                submitUserLoginInfoByCellphone();
            }
        } else if (view == mUserProtocolBtn) {
            String dealUrl = null;
            ConfigInfo platformConfigInfo = WanSDK.getInstance().getPlatformConfigInfo();
            if (platformConfigInfo != null)
                dealUrl = platformConfigInfo.getDealUrl();
            // Falls back to the default link when the config is missing or its deal URL is null or
            // empty. The URL is then opened with an ACTION_VIEW intent.
            if (TextUtils.isEmpty(dealUrl)) dealUrl = DEFAULT_LINK_URL;
            Uri uri = Uri.parse(dealUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * Reads the agreement box. LoginDialogFragment calls this to decide whether one-key login may
     * proceed.
     */
    public boolean isChecked(){
        return mUserProtocolBox.isChecked();
    }

    /**
     * Validates the number in order: empty first, then format. The first failure shows its hint in
     * a confirm dialog, and only a number that passes both is sent with the LOGIN_VERIFY type.
     */
    private void sendPhoneVerifyCode() {
        String phoneNumber = getInputUserCellphone();
        if (TextUtils.isEmpty(phoneNumber)) {
            DialogFactory.createConfirmDialog(getActivity(),
                    getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_telephonenumber"))).show();
        } else if (!ToolsUtils.checkCellphone(phoneNumber)) {
            DialogFactory.createConfirmDialog(getActivity(),
                    getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_phonecurrent"))).show();
        } else {
            requestVerifyCode(phoneNumber, VerifyType.LOGIN_VERIFY);
        }
    }

    /**
     * The submit button is enabled only when both trimmed inputs are non-empty. For example, a
     * number field holding only spaces counts as empty, so the button stays disabled.
     */
    private void checkSumbitButtonState() {
        String phoneNumber = getInputUserCellphone();
        String verifyCode = getInputUserVerifyCode();
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)) {
            mLoginSubmitBtn.setEnabled(false);
        } else {
            mLoginSubmitBtn.setEnabled(true);
        }
    }

    /**
     * Trimmed, so leading or trailing spaces never reach validation or the host.
     */
    public final String getInputUserCellphone() {
        return mLoginUserPhoneNumberEt.getText().toString().trim();
    }

    public final String getInputUserVerifyCode() {
        return mLoginUserVerifyCodeEt.getText().toString().trim();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkSumbitButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }

    private void nextToRegisterActivity() {
        LoginDialogFragment.OnUserActionListener listener = getOnUserActionListener();
        if (listener != null) {
            listener.doNextToQuickRegister();
        }
    }

    /**
     * Hands the validated number and code to the host through doSubmitCellPhoneNumber. Nothing
     * happens if the host is not the listener.
     */
    private void nextToAccountInfosActivity(String phoneNumber, String verifyCode) {
        LoginDialogFragment.OnUserActionListener listener = getOnUserActionListener();
        if (listener != null) {
            listener.doSubmitCellPhoneNumber(phoneNumber, verifyCode);
        }
    }

    /**
     * Checks run in this order: empty number, number format, then the code through
     * ToolsUtils.checkNumber. The first failure shows its hint and stops, so only fully validated
     * input is forwarded.
     */
    private void submitUserLoginInfoByCellphone() {
        String phoneNumber = getInputUserCellphone();
        String verifyCode = getInputUserVerifyCode();
        if (TextUtils.isEmpty(phoneNumber)) {
            DialogFactory.createConfirmDialog
                    (getActivity(), getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_telephonenumber"))
                    ).show();
        } else if (!ToolsUtils.checkCellphone(phoneNumber)) {
            DialogFactory.createConfirmDialog
                    (getActivity(), getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_phonecurrent"))
                    ).show();
        } else if (!ToolsUtils.checkNumber(verifyCode)) {
            DialogFactory.createConfirmDialog
                    (getActivity(), getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_captcha"))
                    ).show();
        } else {
            nextToAccountInfosActivity(phoneNumber, verifyCode);
        }
    }
}
