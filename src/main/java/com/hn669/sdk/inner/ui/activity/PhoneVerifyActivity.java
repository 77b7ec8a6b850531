/*
 * Base for SMS verification screens that sends a phone verification-code request and relays its
 * progress to a single OnPhoneVerifyCodeListener. The listener's countdown starts when the request
 * starts. It is cancelled on an exception, a network failure, a reply state code other than 1, or
 * when the screen is destroyed. On a successful reply, the returned code is passed on for
 * auto-fill only when the device's own line number matches the phone in the reply, and the server
 * message is toasted either way.
 */
package com.hn669.sdk.inner.ui.activity;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.SendVerifyResponseParams;
import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.ui.assist.OnPhoneVerifyCodeListener;
import com.hn669.sdk.inner.ui.assist.OnRequestVerifyCodeListener;
import com.hn669.sdk.inner.utils.ToolsUtils;

/**
 * 短信验证页面基类
 */
public abstract class PhoneVerifyActivity extends AppBaseActivity implements OnRequestVerifyCodeListener {

    private int mSendVerifyCodeTaskId;
    private OnPhoneVerifyCodeListener listener;

    @Override
    protected void onStop() {
        super.onStop();
        // The pending request is dropped as soon as the screen stops, while the countdown itself
        // is stopped only in onDestroy.
        HttpEngineApi.getInstance().cancel(mSendVerifyCodeTaskId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onCancelCountDownTimer();
    }

    /**
     * 设置接收短信验证显示状态监听器
     */
    public final void setOnPhoneVerifyCodeListener(OnPhoneVerifyCodeListener listener) {
        // Only one listener is kept: a later call replaces it, and null turns the relay methods
        // into no-ops.
        this.listener = listener;
    }

    /**
     * This and the next two relays do nothing while no listener is set, so subclasses may call
     * them at any time.
     */
    protected final void onStartCountDownTimer() {
        if (null != listener) {
            listener.onStartCountDownTimer();
        }
    }

    protected final void onCancelCountDownTimer() {
        if (null != listener) {
            listener.onCancelCountDownTimer();
        }
    }

    protected final void onCallbackVerifyCode(String verifyCode) {
        if (null != listener) {
            listener.onCallbackVerifyCode(verifyCode);
        }
    }

    @Override
    public void doRequestPhoneVerifyCode(String phoneNumber, VerifyType verifyType) {
        // The phone number rides along as a passback. Only the latest request id is kept, so
        // replies to earlier requests are not matched.
        SimpleAsyncResponseHandler handler = requestCallbackHandler(SendVerifyResponseParams.class, phoneNumber);
        mSendVerifyCodeTaskId = HttpEngineApi.getInstance().sendPhoneVerifyCode(phoneNumber, verifyType, handler);
    }

    @Override
    public void onAsyncRequestStart(int taskId, Object... passbacks) {
        super.onAsyncRequestStart(taskId, passbacks);
        if (mSendVerifyCodeTaskId == taskId) onStartCountDownTimer();
    }

    @Override
    public void onAsyncRequestException(int taskId, Exception e) {
        super.onAsyncRequestException(taskId, e);
        if (mSendVerifyCodeTaskId == taskId) onCancelCountDownTimer();
    }

    @Override
    public void onAsyncRequestNetworkException(int taskId, Exception e) {
        super.onAsyncRequestNetworkException(taskId, e);
        if (mSendVerifyCodeTaskId == taskId) onCancelCountDownTimer();
    }

    @Override
    public void onAsyncRequestResult(int taskId, ResponseParams params, Object... passbacks) {
        super.onAsyncRequestResult(taskId, params, passbacks);
        // Only this screen's latest request with a non-null reply takes this path.
        if (mSendVerifyCodeTaskId == taskId && params != null) {
            if (1 == params.getState().getCode()) {
                if (params instanceof SendVerifyResponseParams) {
                    String devicePhoneNumber = null;

                    // The line number is read only when READ_PHONE_STATE is granted. A
                    // SecurityException leaves it null, and then auto-fill depends on
                    // TextUtils.equals with the reply's phone.
                    if (ToolsUtils.checkAppSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // Android 11+ 还需要读取手机号的权限，没有时不自动填写验证码
                        try {
                            devicePhoneNumber = tm.getLine1Number();
                        } catch (SecurityException e) {
                            devicePhoneNumber = null;
                        }
                    }
                    SendVerifyResponseParams verifyParams = (SendVerifyResponseParams) params;
                    SendVerifyResponseParams.SendVerifyResponseData data = verifyParams.getData();
                    if (data != null && TextUtils.equals(devicePhoneNumber, data.getPhone())) {
                        onCallbackVerifyCode(data.getCode());
                    }
                }
                Toast.makeText(this, params.getState().getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                onCancelCountDownTimer();
            }
        } else if (null != params && 1 == params.getState().getCode()) {
            onCancelCountDownTimer();
        }
    }

}
