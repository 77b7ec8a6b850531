/*
 * Moves callbacks raised on a worker thread onto the Android main thread.
 * getResponseHanderInterface() hands out an inner Handler bound to the main Looper. Each
 * ResponseHanderInterface method packs the task id and any payload into a Message. handleMessage
 * later dispatches it by code to one of the abstract onAsync* methods, so subclass callbacks run
 * on the main thread.
 */
package com.hn669.sdk.inner.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 异步处理抽象类
 *
 */
public abstract class AsyncResponseHandler {

    /**
     * Bound to the main Looper when the handler is built, so an instance can be created on any
     * thread and still deliver callbacks on the UI thread.
     */
    private final AsyncResponseHandlerProxy handlerProxy = new AsyncResponseHandlerProxy(Looper.getMainLooper());

    public final ResponseHanderInterface getResponseHanderInterface() {
        return this.handlerProxy;
    }

    public abstract void onAsyncSendRequest(int flag);

    public abstract void onAsyncResponseSuccess(int flag, String response);

    public abstract void onAsyncCancel(int flag);

    public abstract void onAsyncException(int flag, Exception e);

    public abstract void onAsyncNetworkException(int flag, Exception e);

    class AsyncResponseHandlerProxy extends Handler implements ResponseHanderInterface {

        AsyncResponseHandlerProxy(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what carries one of the ASYNC_MSG_* codes, arg1 carries the task id, and obj carries
            // the response string or exception.
            switch (msg.what) {
                case ASYNC_MSG_SEND_REQUEST:
                    onAsyncSendRequest(msg.arg1);
                    break;
                case ASYNC_MSG_RESPONSE_SUCCESS:
                    onAsyncResponseSuccess(msg.arg1, (String) msg.obj);
                    break;
                case ASYNC_MSG_CANCEL_SEND:
                    onAsyncCancel(msg.arg1);
                    break;
                case ASYNC_MSG_NETWORK_EXCEPTION:
                    onAsyncNetworkException(msg.arg1, (Exception) msg.obj);
                    break;
                case ASYNC_MSG_OTHER_EXCEPTION:
                    onAsyncException(msg.arg1, (Exception) msg.obj);
                    break;
                default:
                    // An unknown code is reported as an exception rather than silently dropped.
                    onAsyncException(msg.arg1, new IllegalArgumentException("This condition branch is undefined."));
                    break;
            }
        }

        /** 发送请求 */
        private static final int ASYNC_MSG_SEND_REQUEST = 0;
        /** 响应正常 */
        private static final int ASYNC_MSG_RESPONSE_SUCCESS = 1;
        /** 请求取消 */
        private static final int ASYNC_MSG_CANCEL_SEND = 2;
        /** 网络异常 */
        private static final int ASYNC_MSG_NETWORK_EXCEPTION = 4;
        /** 异常 */
        private static final int ASYNC_MSG_OTHER_EXCEPTION = 8;

        @Override
        public void onSendRequest(int flag) {
            // The flag is stored in both arg1 and arg2, but handleMessage reads only arg1.
            sendMessage(this.obtainMessage(ASYNC_MSG_SEND_REQUEST, flag, flag));
        }

        @Override
        public void onResponseSuccess(int flag, String result) {
            // The result travels in obj and is cast back to String in handleMessage.
            sendMessage(this.obtainMessage(ASYNC_MSG_RESPONSE_SUCCESS, flag, flag, result));
        }

        @Override
        public void onCancel(int flag) {
            sendMessage(this.obtainMessage(ASYNC_MSG_CANCEL_SEND, flag, flag));
        }

        @Override
        public void onException(int flag, Exception e) {
            sendMessage(this.obtainMessage(ASYNC_MSG_OTHER_EXCEPTION, flag, flag, e));
        }

        @Override
        public void onNetworkException(int flag, Exception e) {
            sendMessage(this.obtainMessage(ASYNC_MSG_NETWORK_EXCEPTION, flag, flag, e));
        }
    }
}
