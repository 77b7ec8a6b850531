/*
 * Runs one HTTP request as a Runnable on HttpEngine's thread and reports its outcome through an
 * optional callback interface. The factory methods bundle the url, method, params and handler into
 * an HttpEngineInfo and give the task the next id from a wrapping counter. run() calls
 * onSendRequest, then opens the stream and reads the body as UTF-8 in 1024-char chunks. It checks
 * for cancellation or thread interruption after opening the stream and after each chunk. It ends
 * with onResponseSuccess, onCancel or onException, then closes its streams and removes itself from
 * the engine.
 */
package com.belbetor.sdk.http;

import com.belbetor.sdk.http.handler.ResponseHanderInterface;
import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.http.requester.HttpRequester;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HttpEngineTask implements Runnable {

    private static final String TAG = "HttpEngineTask";

    private final HttpRequester httpRequester;
    private final ResponseHanderInterface handler;
    private final HttpEngineInfo engineInfo;
    private final int taskId;

    /**
     * Atomic because cancel() is called from another thread while run() reads the flag on the
     * engine's thread.
     */
    private AtomicBoolean isCanceled = new AtomicBoolean(false);

    private HttpEngineTask(HttpEngineInfo requestEntity) {
        this.httpRequester = requestEntity.requester;
        this.handler = requestEntity.handler;
        this.engineInfo = requestEntity;
        // Ids come from a shared counter, so each new task gets the next value, as HttpEngine's
        // map requires.
        this.taskId = EngineTaskCount.next();
    }

    public static HttpEngineTask createHttpGetEngineTask(
            String url,
            ResponseHanderInterface handler) {
        return createHttpEngineTask(url, HttpRequester.Method.GET, null, handler);
    }

    public static HttpEngineTask createHttpPostEngineTask(
            String url,
            PostRequestParams requestParams,
            ResponseHanderInterface handler) {
        return createHttpEngineTask(url, HttpRequester.Method.POST, requestParams, handler);
    }

    protected static HttpEngineTask createHttpEngineTask(
            String url,
            HttpRequester.Method method,
            PostRequestParams requestParams,
            ResponseHanderInterface handler) {

        HttpEngineInfo entity = new HttpEngineInfo(url, method, requestParams, handler);
        return new HttpEngineTask(entity);
    }



    public final int getCurrentTaskId() {
        return taskId;
    }

    public final void cancel() {
        isCanceled.set(true);
    }

    private void checkTaskCancelled() throws TaskCancelledException {
        // Throws when the engine cancelled the task or the thread was interrupted, so run() leaves
        // its read loop through the onCancel branch.
        if (isTaskInterrupted() || isCancelledTask())
            throw new TaskCancelledException();
    }

    private boolean isTaskInterrupted() {
        // Thread.interrupted() also clears the thread's interrupt flag, so the executor thread is
        // not left interrupted for the next task.
        if (Thread.interrupted()) {
            Log.d(TAG, "isTaskInterrupted ---> Thread is interrupted.");
            return true;
        }
        return false;
    }

    private boolean isCancelledTask() {
        return isCanceled.get();
    }

    @Override
    public void run() {
        // Fires before any network work, even for a task that was cancelled while still queued.
        if (handler != null) handler.onSendRequest(taskId);

        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            is = httpRequester.getInputStream(engineInfo.url, engineInfo.httpMethod, engineInfo.requestParams);
            isr = new InputStreamReader(is, "utf-8");
            checkTaskCancelled();

            // The body is built up 1024 chars at a time, and a cancel is noticed within one chunk.
            char[] cs = new char[1024];
            int readOnce = 0;
            while ( (readOnce = isr.read(cs)) != -1 ) {
                sb.append(cs, 0, readOnce);
                checkTaskCancelled(); // check task is cancelled when reading
            }
            // Only the complete body is delivered, and only after the stream reaches end of input.
            if (handler != null) handler.onResponseSuccess(taskId, sb.toString()); // Successful
            Log.d(TAG, "run ---> response result: " + sb.toString());
        }
        catch (TaskCancelledException e) {
            Log.e(TAG, "run ---> TaskCancelledException");
            if (handler != null) handler.onCancel(taskId); // Cancel task exception
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "run ---> UnsupportedEncodingException");
            if (handler != null) handler.onException(taskId, e); // Encoding convert exception
        } catch (IOException e) {
            Log.e(TAG, "run ---> IOException: " + e.getLocalizedMessage());
            if (handler != null) handler.onException(taskId, e); // Network timeout or IO exception
        }finally {
            // The reader is closed before the stream it wraps.
            IoUtils.closeSilently(isr);
            IoUtils.closeSilently(is);
            // Runs on every path, so the engine's map does not keep finished, failed or cancelled
            // tasks.
            HttpEngine.getInstance().cancelTask(taskId); // remove the finished task from the engine
        }
    }

    private static class EngineTaskCount {
        private static int count;
        public static int next() {
            // Pre-increments, so the first id is 1. After Integer.MAX_VALUE the increment
            // overflows to a negative number, which is reset to 0, so ids go 1 through MAX_VALUE,
            // then 0, 1 and so on, and are never negative.
            if (++count < 0) count = 0;
            return count;
        }
    }

    private static class TaskCancelledException extends Exception {
    }

}
