/*
 * Adapts the ResponseHanderInterface callbacks, which may be called on any thread, to the abstract
 * onAsync methods, which always run on the main thread. A caller passes the object from
 * getResponseHanderInterface to the request code. Each callback there posts a Message to the main
 * Looper, and handleMessage dispatches it by its what code to the matching abstract method. The
 * callbacks therefore run later, in the order they were posted, and not inside the caller's call.
 */
package com.belbetor.sdk.http.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class AsyncResponseHandler {
	/**
	 * Bound to the main Looper at construction, so every subclass instance delivers on the UI
	 * thread even when it was created on another thread.
	 */
	private final AsyncResponseHandlerProxy handlerProxy;
	
	public AsyncResponseHandler() {
		handlerProxy = new AsyncResponseHandlerProxy(Looper.getMainLooper());
	}
	
	public final ResponseHanderInterface getResponseHanderInterface() {
		return handlerProxy;
	}
	
	/**
	 * 发送请求时被调用，地位等同于方法<code>{@linkplain ResponseHanderInterface#onSendRequest(int)}</code>
	 * 
	 * @param requestID
	 */
	public abstract void onAsyncSendRequest(int requestID);
	
	/**
	 * 接收到响应时被调用，地位等同于方法<code>{@linkplain ResponseHanderInterface#onResponseSuccess(int, String)}</code>
	 * @param requestID
	 * @param response
	 */
	public abstract void onAsyncResponseSuccess(int requestID, String response);
	
	/**
	 * 未发送的时候被调用，
	 * 地位等同于方法<code>{@linkplain ResponseHanderInterface#onCancel(int)}</code>
	 * @param requestID
	 */
	public abstract void onAsyncCancel(int requestID);
	
	/**
	 * 出现异常被调用，地位等同于方法<code>{@linkplain ResponseHanderInterface#onException(int, Exception)}</code>
	 * @param requestID
	 * @param exception
	 */
	public abstract void onAsyncException(int requestID, Exception exception);
	
	/**
	 * 转换工作在UI线程
	 * @hide
	 */
	class AsyncResponseHandlerProxy extends Handler implements ResponseHanderInterface {
		private static final int ASYNC_MSG_SEND_REQUEST = 0;
		private static final int ASYNC_MSG_RESPONSE_SUCCESS = 1;
		private static final int ASYNC_MSG_CANCEL_SEND = 2;
		private static final int ASYNC_MSG_OTHER_EXCEPTION = 4;
		
		AsyncResponseHandlerProxy(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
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
			// A what code outside the four constants is reported through onAsyncException, with
			// the request ID taken from arg1.
			case ASYNC_MSG_OTHER_EXCEPTION:
				onAsyncException(msg.arg1, (Exception) msg.obj);
				break;
			default: // NOT REACHED HERE
				onAsyncException(msg.arg1, new IllegalArgumentException("This condition branch is undefined."));
			}
		}

		@Override
		public void onSendRequest(int requestID) {
			// The request ID goes into both arg1 and arg2; handleMessage reads only arg1.
			sendMessage(obtainMessage(ASYNC_MSG_SEND_REQUEST, requestID, requestID));
		}

		@Override
		public void onResponseSuccess(int requestID, String response) {
			sendMessage(obtainMessage(ASYNC_MSG_RESPONSE_SUCCESS, requestID, requestID, response));
		}

		@Override
		public void onCancel(int requestID) {
			sendMessage(obtainMessage(ASYNC_MSG_CANCEL_SEND, requestID, requestID));
		}

		@Override
		public void onException(int requestID, Exception e) {
			sendMessage(obtainMessage(ASYNC_MSG_OTHER_EXCEPTION, requestID, requestID, e));
		}
	}
}
