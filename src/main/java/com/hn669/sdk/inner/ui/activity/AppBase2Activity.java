/*
 * Base activity for SDK screens that send network requests. requestCallbackHandler builds a
 * response handler whose callbacks show a delayed progress dialog and error dialogs, then call the
 * onAsyncRequest hooks. Those hooks set isSendHttpRequesting, which blocks the back key while a
 * request is in flight, and enable or disable the button returned by getSubmitButton. Lifecycle
 * overrides track whether the screen is stopped or has saved its state, and the handler reads the
 * stopped flag so it does not show dialogs on a hidden screen. Permission results are narrowed to
 * their first entry and routed to overridable granted and denied hooks.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.ui.view.ProgressDialog;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;

public abstract class AppBase2Activity extends FragmentActivity {

    private static final String TAG = AppBase2Activity.class.getSimpleName();

    /**
     * True from onAsyncRequestStart until one of the cancel, exception or result hooks runs;
     * isForbidBackSuper reads it.
     */
    private boolean isSendHttpRequesting = false;
    
    /**
     * Starts true, so the screen counts as stopped until onStart; only onStart, onResume and
     * onStop change it.
     */
    private boolean isStoped = true;

    /**
     * Set just before state is saved and cleared on resume or restore, so subclasses can tell
     * whether state has been saved since the last resume.
     */
    private boolean isSaveInstanceState = false;

    private final static int REQUEST_FINE_LOCATION = 0;

    /**
     * Resource ids are looked up by name through ResUtils rather than through generated R
     * constants.
     */
    public final int getViewIdentifier(String name) {
        return ResUtils.getViewIdentifier(this, name);
    }

    public final int getLayoutIdentifier(String name) {
        return ResUtils.getLayoutIdentifier(this, name);
    }

    public final int getStringIdentifier(String name) {
        return ResUtils.getStringIdentifier(this, name);
    }


    public final int getAnimationIdentifier(String name) {
        return ResUtils.getAnimationIdentifier(this, name);
    }

    /**
     * 查看应用权限
     *
     * @param permission 要查看的权限
     * @return 是否已授予该权限
     */
    protected final boolean checkAppSelfPermission(String permission) {
        WL.d(TAG, "checkAppSelfPermission---> " + permission);
        if (!ToolsUtils.checkAppSelfPermission(this, permission)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and its first result are examined, so a request for several
        // permissions reports just one. An empty grantResults leaves result at -1, which equals
        // PERMISSION_DENIED, so it goes to onRequestPermissionsDenied with the permission name, or
        // "" if none came.
        int result = -1;
        String permission = "";
        if (grantResults.length > 0) {
            result = grantResults[0];
        }

        if (null != permissions && permissions.length > 0) {
            permission = permissions[0];
        }
        switch (result) {
            case PackageManager.PERMISSION_GRANTED:
                WL.d(TAG, "onRequestPermissionsResult " + permission + " is PERMISSION_GRANTED");
                onRequestPermissionsGranted(permission);
                break;
            case PackageManager.PERMISSION_DENIED:
                WL.d(TAG, "onRequestPermissionsResult " + permission + " is PERMISSION_DENIED");
                onRequestPermissionsDenied(permission);
                break;
            // Reached only for result codes other than granted (0) and denied (-1).
            default:
                WL.d(TAG, "onRequestPermissionsResult " + permission + " result is " + result);
                break;
        }
    }

    /**
     * activity权限申请被授予执行方法
     *
     * @param permission 被允许的权限
     */
    protected void onRequestPermissionsGranted(String permission) {
        //需要时 子类覆写该方法
    }

    /**
     * activity权限申请被拒绝执行方法
     *
     * @param permission 被拒绝的权限
     */
    protected void onRequestPermissionsDenied(String permission) {
        //需要时 子类覆写该方法
    }

    /**
     * 是否禁止按返回键
     *
     * @return
     */
    protected boolean isForbidBackSuper() {
        // onBackPressed swallows the back key while this returns true; subclasses may override it
        // to add their own conditions.
        if (isSendHttpRequesting) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideVirtualKeysAndFullScreen() {
        // API 12 to 18 get hidden navigation and fullscreen. From API 19 the sticky immersive flag
        // is added, so bars that a swipe reveals hide again by themselves. Below API 12 nothing
        // changes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (isForbidBackSuper()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStoped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStoped = false;
        isSaveInstanceState = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStoped = true;
    }

    protected boolean isStoped() {
        return isStoped;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isSaveInstanceState = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is set before calling super, so it is already true while the superclass and
        // fragments save state.
        isSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    protected boolean isSaveInstanceState() {
        return isSaveInstanceState;
    }


    /**
     * 控制某按钮是否可用
     *
     * @param enabled
     */
    private void setSubmitButtonEnabled(boolean enabled) {
        // A no-op while getSubmitButton returns null, as it does unless a subclass overrides it.
        View button = getSubmitButton();
        if (button != null) button.setEnabled(enabled);
    }

    /**
     * The varargs params come back unchanged to onAsyncRequestStart, onAsyncRequestCancel and
     * onAsyncRequestResult. The third one, when present, must be a String, and "true" there marks
     * an auto login, which turns off the result error dialogs.
     */
    public final SimpleAsyncResponseHandler requestCallbackHandler(Class<? extends ResponseParams> responseParamsClass, Object... params) {
        return new AsyncCallbackHandler(responseParamsClass, params);
    }

    
    private class AsyncCallbackHandler<T extends ResponseParams> extends SimpleAsyncResponseHandler<T> implements Handler.Callback {

        /**
         * Bound to the main looper, so the dialog is always shown and dismissed on the UI thread,
         * whatever thread calls the async callbacks.
         */
        private final Handler mHandler;
        private final Object[] params;
        
        private ProgressDialog dialog;
        
        private final boolean autoLogin;

        private final static int MSG_SHOW_PROGRESSBAR = 0;
        private final static int MSG_DISMISS_PROGRESSBAR = 1;


        public AsyncCallbackHandler(Class<T> responseParamsClass, Object... params) {
            super(responseParamsClass);
            this.params = params;
            // Params ("a", "b", "true") give true; two params, a null third one, or "yes" give
            // false.
            autoLogin = params != null && params.length >= 3 && Boolean.parseBoolean((String) params[2]);
            this.dialog = DialogFactory.createProgressDialog(AppBase2Activity.this);
            this.mHandler = new Handler(getMainLooper(), this);

        }

        void sendShowProgressbarMessage() {
            mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
            mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
            // Both pending messages are cleared first and the show is delayed by 500 ms, so a
            // response within half a second cancels the show and no dialog flashes up.
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESSBAR, 500);
        }

        void sendDismissProgressbarMessage() {
            mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
            mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
            // Removing the pending show means a dismiss that comes before the delay ends keeps the
            // dialog from appearing at all.
            mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSBAR);
        }
        
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_PROGRESSBAR:
                    // After a dismiss the dialog is set to null, so each handler shows its dialog
                    // at most once. It is dismissed while stopped too; only once destroyed is the
                    // dismiss skipped and the dialog reference kept.
                    if (dialog != null && !isDestroyed()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;

                case MSG_SHOW_PROGRESSBAR:
                    // A screen that is stopped when the delay ends never shows the dialog.
                    if (dialog != null && !isStoped()) {
                        dialog.show();
                    }
                    break;
            }
            // Returning true marks every message as handled, so Handler's own handleMessage is not
            // called.
            return true;
        }

        @Override
        public void onAsyncCancel(int flag) {
            // Cancel Dialog
            sendDismissProgressbarMessage();
            onAsyncRequestCancel(flag, params);
        }

        @Override
        public void onAsyncSendRequest(int flag) {
            sendShowProgressbarMessage();
            onAsyncRequestStart(flag, params);
        }

        @Override
        public void onAsyncException(int flag, Exception exception) {
            sendDismissProgressbarMessage();
            onAsyncRequestException(flag, exception);
        }

        @Override
        public void onAsyncNetworkException(int flag, Exception exception) {
            sendDismissProgressbarMessage();

            // The network hint dialog is shown even when the screen is stopped, unlike the result
            // error dialogs below.
            DialogFactory.createConfirmDialog(AppBase2Activity.this, getString(getStringIdentifier("hnssn_hint_network"))).show();

            onAsyncRequestNetworkException(flag, exception);
        }

        @Override
        public void onAsyncResponseSuccess(int flag, T response) {
            sendDismissProgressbarMessage();
            // 免费登录时不提示
            if (null != response && !isStoped() && !autoLogin && (1 != response.getState().getCode())) {
                //手机注册 返回需要身份验证的状态
                if (110 == response.getState().getCode()) {
                    // For code 110 the response class passed to requestCallbackHandler must be
                    // BindPhoneResponseParams or a subclass, or this cast throws.
                    BindPhoneResponseParams bindPhoneResponseParams = (BindPhoneResponseParams) response;
                    DialogFactory.createIDFaildDialog(AppBase2Activity.this, bindPhoneResponseParams).show();
                } else {
                    String msg = response.getState().getMsg();
                    DialogFactory.createConfirmDialog(AppBase2Activity.this, msg).show();
                }
            }

            // Called whether or not a dialog was shown, including for a null response.
            onAsyncRequestResult(flag, response, params);
        }
    }

    public void onAsyncRequestCancel(int flag, Object... objects) {
        // The cancel, exception and result hooks all clear the in-flight flag and enable the
        // submit button again; an override needs to call super to keep the back key and button in
        // step.
        isSendHttpRequesting = false;

        this.setSubmitButtonEnabled(true);
        WL.d(TAG, "onAsyncReuqestCancel ---> flag: " + flag);
    }

    public void onAsyncRequestStart(int flag, Object... objects) {
        // An override of this hook that skips super leaves the back key unblocked and the button
        // enabled during the request.
        isSendHttpRequesting = true;
        this.setSubmitButtonEnabled(false);
        WL.d(TAG, "onAsyncReuqestStart ---> flag: ");

    }

    public void onAsyncRequestNetworkException(int flag, Exception exception) {
        isSendHttpRequesting = false;

        this.setSubmitButtonEnabled(true);
        WL.d(TAG, "onAsyncReuqestNetworkException ---> flag: " + flag);

        // The callback type follows the runtime class's simple name: a screen named exactly
        // PaymentActivity reports a payment error, and every other subclass, including subclasses
        // of that one, reports a login error.
        Constant.CallType callType;
        if ("PaymentActivity".equals(this.getClass().getSimpleName())) {
            callType = Constant.CallType.CALL_PAY;
        } else {
            callType = Constant.CallType.CALL_LOGIN;
        }
        CallbackObservable.getInstance().callExcetion(callType, exception);

    }

    public void onAsyncRequestException(int flag, Exception exception) {
        isSendHttpRequesting = false;

        this.setSubmitButtonEnabled(true);
        WL.d(TAG, "onAsyncReuqestException ---> flag: " + flag);
        Constant.CallType callType;
        if ("PaymentActivity".equals(this.getClass().getSimpleName())) {
            callType = Constant.CallType.CALL_PAY;
        } else {
            callType = Constant.CallType.CALL_LOGIN;
        }
        CallbackObservable.getInstance().callExcetion(callType, exception);
    }

    public void onAsyncRequestResult(int flag, ResponseParams paramsResult, Object... params) {
        isSendHttpRequesting = false;

        this.setSubmitButtonEnabled(true);
        WL.d(TAG, "onAsyncReuqestResult ---> flag: " + flag);

    }

    /**
     * Subclasses return the button to disable while a request runs; null means there is none.
     */
    protected View getSubmitButton() {
        return null;
    }

}
