/*
 * Delivers SDK login and payment outcomes to the registered WanSDKCallback observers on the main
 * thread. Callers on any thread use callExcetion or callResponseResult. These pack the exception,
 * or the code, message and result, into a Message: its what picks the kind and its obj carries the
 * Constant.CallType. On the main looper, handleMessage unpacks the Message and passes it to
 * callObserverExcetion or callObserverResponseResult, which route it by call type to the login or
 * pay observer. The shared instance holds one observer per call type, and a later set replaces the
 * earlier one.
 */
package com.hn669.sdk.inner.assist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.WanSDKCallback;

public final class CallbackObservable implements Handler.Callback {
    private static final int MSG_CALL_EXCEPTION_WHAT = 0;
    private static final int MSG_CALL_RESPONSE_WHAT = 1;
    /**
     * Bound to the main looper with this class as its callback, so observers run on the UI thread
     * whatever thread posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CallbackObservable instance = null;

    private WanSDKCallback mLoginCallbackObserver;
    private WanSDKCallback mPaynCallbackObserver;

    private CallbackObservable() {

    }

    public static CallbackObservable getInstance() {
        if (instance == null) {
            synchronized (CallbackObservable.class) {
                if (instance == null) {
                    instance = new CallbackObservable();
                }
            }
        }
        return instance;
    }

    public void setLoginCallbackObserver(WanSDKCallback observer) {
        mLoginCallbackObserver = observer;
    }

    public void setPayCallbackObserver(WanSDKCallback observer) {
        mPaynCallbackObserver = observer;
    }

    /**
     * The exception travels in the Bundle under "exception" and the call type in msg.obj;
     * handleMessage reads back the same keys, so the names on both sides must match.
     */
    public void callExcetion(Constant.CallType type, Exception e) {
        Bundle extras = new Bundle();
        extras.putSerializable("exception", e);
        Message msg = mHandler.obtainMessage(MSG_CALL_EXCEPTION_WHAT, type);
        msg.setData(extras);
        mHandler.sendMessage(msg);
    }

    /**
     * The keys "code", "message" and "result" here must match the ones read in handleMessage.
     */
    public void callResponseResult(Constant.CallType type, int code, String message, String data) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", message);
        bundle.putString("result", data);

        Message msg = mHandler.obtainMessage(MSG_CALL_RESPONSE_WHAT, type);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_CALL_EXCEPTION_WHAT:
                Exception exception = (Exception) message.getData().getSerializable("exception");
                callObserverExcetion((Constant.CallType) message.obj, exception);
                break;
            case MSG_CALL_RESPONSE_WHAT:
                int code = message.getData().getInt("code");
                String msgData = message.getData().getString("message");
                String resultData = message.getData().getString("result");
                callObserverResponseResult((Constant.CallType) message.obj, code, msgData, resultData);
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    void callObserverExcetion(Constant.CallType type, Exception e) {
        switch (type) {
            case CALL_LOGIN:
                if (mLoginCallbackObserver != null) {
                    mLoginCallbackObserver.onWanSDKException(e);
                }
                break;
            case CALL_PAY:
                if (mPaynCallbackObserver != null) {
                    mPaynCallbackObserver.onWanSDKException(e);
                }
                break;
            default:
                break;
        }
    }

    void callObserverResponseResult(Constant.CallType type, int code, String msg, String data) {
        switch (type) {
            case CALL_LOGIN:
                if (mLoginCallbackObserver != null) {
                    mLoginCallbackObserver.onWanSDKResponse(code, msg, data);
                    // Runs after every login response whatever its code, but only when a login
                    // observer is set; pay responses never open the window.
                    openWindowContent();
                }
                break;
            case CALL_PAY:
                if (mPaynCallbackObserver != null) {
                    mPaynCallbackObserver.onWanSDKResponse(code, msg, data);
                }
                break;
            default:
                break;
        }
    }

    private void openWindowContent(){
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted 1000 ms later on the main looper, so the window opens only after the observer
        // call above has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WanSDK.getInstance().openWindowContent();
            }
        }, 1000L);
    }
}
