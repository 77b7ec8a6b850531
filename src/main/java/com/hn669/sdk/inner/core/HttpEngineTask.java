/*
 * Runs one HTTP request on whatever thread executes it and reports each stage to a
 * ResponseHanderInterface callback tagged with a task id. The static factories bundle the shared
 * engine configuration, URL, method and POST parameters into an HttpEngineInfo. run() then asks
 * the HttpRequester for a stream, decodes it as UTF-8 in 1024-char chunks and delivers the whole
 * body as one string. cancel() may come from another thread, and run() checks the flag and the
 * thread's interrupt status between reads; every outcome ends by removing the task id from
 * HttpEngineApi.
 */
package com.hn669.sdk.inner.core;

import android.accounts.NetworkErrorException;

import com.hn669.sdk.inner.handler.ResponseHanderInterface;
import com.hn669.sdk.inner.params.PostRequestParams;
import com.hn669.sdk.inner.requester.HttpRequester;
import com.hn669.sdk.inner.utils.WL;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HttpEngineTask implements Runnable {

    private static final String TAG = "HttpEngineTask";

    private final ResponseHanderInterface handler;
    private final HttpRequester httpRequester;

    private final int taskId;
    /**
     * Atomic so that a cancel() from another thread is seen by the worker reading the stream; once
     * set it is never cleared.
     */
    private AtomicBoolean isCanceled = new AtomicBoolean(false);
    private final HttpEngineInfo engineInfo;

    private HttpEngineTask(HttpEngineInfo info) {
        this.httpRequester = info.requester;
        this.handler = info.handler;
        this.engineInfo = info;
        // Ids come from one static counter shared by every task, starting at 1.
        this.taskId = EngineTaskCount.nextId();
    }

    /**
     * 构建GET方式的请求任务
     */
    public static HttpEngineTask createHttpGetEngineTask(String url, ResponseHanderInterface handler) {
        // GET requests carry no body parameters, so params is null.
        return createHttpEngineTask(url, HttpRequester.Method.GET, null, handler);
    }

    /**
     * 构建POST方式的请求任务
     */
    public static HttpEngineTask createHttpPostEngineTask(String url, PostRequestParams params, ResponseHanderInterface handler) {
        return createHttpEngineTask(url, HttpRequester.Method.POST, params, handler);
    }

    protected static HttpEngineTask createHttpEngineTask(String url, HttpRequester.Method method, PostRequestParams params, ResponseHanderInterface handler) {
        HttpEngineInfo info = new HttpEngineInfo(HttpEngineApi.getInstance().configuration, url, method, params, handler);
        return new HttpEngineTask(info);
    }

    public final int getCurrentTaskId() {
        return this.taskId;
    }

    public final void cancel() {
        this.isCanceled.set(true);
    }

    private void checkTaskCancelled() throws TaskCancelledException {
        if (isTaskInterrupted() || isCancelledTask())
            throw new TaskCancelledException();
    }

    private boolean isTaskInterrupted() {
        // Thread.interrupted() also clears the interrupt status, so the task stops here through
        // the exception rather than through the flag staying set.
        if (Thread.interrupted()) {
            WL.d(TAG, "isTaskInterrupted ---> Thread is interrupted.");
            return true;
        }
        return false;
    }

    private boolean isCancelledTask() {
        return this.isCanceled.get();
    }

    static class TaskCancelledException extends Exception {
    }

    @Override
    public void run() {
        // 发送请求回调
        if (null != handler) {
            handler.onSendRequest(this.taskId);
        }

        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        Reader reader = null;
        try {
            inputStream = httpRequester.getInputStream(engineInfo.url, engineInfo.httpMethod, engineInfo.requestParams);

            reader = new InputStreamReader(inputStream, "utf-8");
            // The first check runs only after getInputStream returns, so a cancel issued while
            // connecting takes effect once the stream is open.
            checkTaskCancelled();

            char[] buffer = new char[1024];

            int len;
            while ((len = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, len);
                // Checked after every chunk, including the last; a cancel arriving after the final
                // chunk is not seen, and success is reported.
                checkTaskCancelled();
            }

            if (null != handler) {
                handler.onResponseSuccess(taskId, builder.toString());
            }

            WL.d(TAG, "run ---> response result: " + builder.toString());

        } catch (NetworkErrorException e) {
            WL.e(TAG, "run ---> NetworkErrorException: " + e.getLocalizedMessage());
            // 网络异常回调
            if (null != handler) {
                handler.onNetworkException(taskId, e);
            }
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a subclass of IOException, so this clause must come
            // before the IOException one to be reachable; both go to onException.
            WL.e(TAG, "run ---> UnsupportedEncodingException");
            // 通用异常
            if (null != handler) {
                handler.onException(taskId, e);
            }
        } catch (IOException e) {
            WL.e(TAG, "run ---> IOException: " + e.getLocalizedMessage());
            // 通用异常
            if (null != handler) {
                handler.onException(taskId, e);
            }
        } catch (TaskCancelledException e) {
            WL.e(TAG, "run ---> TaskCancelledException");
            // 任务取消
            if (null != handler) {
                handler.onCancel(taskId);
            }
        } finally {
            // The reader is closed before the stream it wraps. This block runs on every path,
            // including unchecked exceptions, which reach no handler callback.
            IoUtils.closeSilently(reader);
            IoUtils.closeSilently(inputStream);
            // 清除任务
            HttpEngineApi.getInstance().cancel(this.taskId);
        }
    }

    /**
     * 任务标识生成类。
     */
    private static class EngineTaskCount {
        private static int count = 0;

        /**
         * 生成下一个任务ID，溢出为负数时重置为0。
         */
        public static int nextId() {
            // Example: when count is Integer.MAX_VALUE, ++count wraps to Integer.MIN_VALUE, which
            // is below zero, so count becomes 0 and 0 is returned.
            if (++count < 0)
                count = 0;

            return count;
        }
    }
}
