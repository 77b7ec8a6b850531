/*
 * Adds JSON decoding on top of the main-thread callbacks. The raw success string is parsed with
 * Gson into the response class given at construction and then passed to the typed abstract
 * callback. The other callbacks default to logging only.
 */
package com.hn669.sdk.inner.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.utils.WL;

/**
 * 简单异步响应处理类。继承自{@link AsyncResponseHandler}。
 *
 * @param <T> 响应数据对象类型
 */
public abstract class SimpleAsyncResponseHandler<T extends ResponseParams> extends AsyncResponseHandler {

    private final Class<T> responseParams;

    /**
     * @param responseParams 响应的数据类型，不能为null
     */
    public SimpleAsyncResponseHandler(Class<T> responseParams) {
        // Failing here ensures that fromJson always has a target class.
        if (null == responseParams)
            throw new NullPointerException("Parameter responseParams can not be null.");
        this.responseParams = responseParams;
    }

    public Class<T> getResponseClass() {
        return this.responseParams;
    }

    private static final String TAG = "SimpleAsyncResponseHandler";

    /**
     * 重写父类的请求成功回调响应结果。<br/>
     * 这里解析结果，成功后再调用本类增加的新的抽象接口
     *
     * @see SimpleAsyncResponseHandler#onAsyncResponseSuccess(int, ResponseParams)
     */
    @Override
    public void onAsyncResponseSuccess(int flag, String response) {
        try {
            WL.e(TAG, "onAsyncResponseSuccess ---> " + responseParams.getName());
            // A new Gson instance is built for each response; nothing is kept between calls.
            Gson gson = new Gson();
            T t = gson.fromJson(response, responseParams);
            // T is statically a ResponseParams, not a String, so this call resolves to the typed
            // abstract overload rather than recursing.
            onAsyncResponseSuccess(flag, t);
            WL.e(TAG, "onAsyncResponseSuccess ---> response111" + response);
        } catch (JsonSyntaxException e) {
            // Malformed JSON goes to onAsyncException, as does a JsonSyntaxException thrown from
            // the subclass callback; the default onAsyncException only logs.
            WL.e(TAG, "onAsyncResponseSuccess ---> GSON transition exception " + e.getMessage());
            onAsyncException(flag, e);
        } catch (Exception e) {
            // Any other exception, including one thrown by subclass code, is only printed, and no
            // callback is made.
            e.printStackTrace();
        }
    }

    @Override
    public void onAsyncCancel(int flag) {
        // The defaults below only log; subclasses override them to react to cancel, start or
        // failure.
        WL.d(TAG, "onAsyncCancel ---> flag: " + flag);
    }

    @Override
    public void onAsyncSendRequest(int flag) {
        WL.d(TAG, "onAsyncSendRequest ---> flag: " + flag);
    }

    @Override
    public void onAsyncException(int flag, Exception e) {
        WL.d(TAG, "onAsyncException ---> flag: " + flag);
    }

    @Override
    public void onAsyncNetworkException(int flag, Exception e) {
        WL.d(TAG, "onAsyncNetworkException ---> flag: " + flag);
    }

    /**
     * <p>
     * 请求返回的json字符串在{@link #onAsyncResponseSuccess(int, String)}中
     * 解析成响应数据对象后回调本方法，简化请求结果处理
     * </p>
     *
     * @param flag     请求标识
     * @param response 响应数据
     */
    public abstract void onAsyncResponseSuccess(int flag, T response);
}
