/*
 * Base for the 669 SDK's Robolectric tests: each test gets the application and a local server on
 * port 18669, and WanSDK is destroyed afterwards. await drives the paused main looper in 20 ms
 * steps, with short real sleeps, until a condition holds or 10 s pass. Result and Reply use it to
 * block until a WanSDK or HttpEngineApi callback has come.
 */
package com.hn669.sdk.inner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.ResponseParams;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StandInServer;

/**
 * Starts the stand-in server, inits WanSDK against it and waits for main-thread replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Hn669TestSupport {

    /** Runs once a loop while waiting; screen tests draw a frame there. */
    protected static Runnable frame = () -> { };
    /**
     * Started anew for each test.
     */
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        // 18669 is the port the tests' URLs point at.
        server = StandInServer.start(18669);
    }

    @After
    public void destroySdk() {
        // frame is static, so a hook set by a screen test is reset here before the next test.
        frame = () -> { };
        WanSDK.getInstance().destroy();
    }

    /** Runs the main looper, its clock moving, until the condition holds; at most 10 s. */
    protected static void await(BooleanSupplier done) {
        // 10 s in nanoseconds, measured in real time.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            // Advances the main looper's clock by 20 ms and runs what falls due, so delayed posts
            // fire. The 5 ms sleep then gives background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            frame.run();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checks once more after the loop, so a condition met on the last step still passes.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    protected Result initSdk(String gameId) {
        Result result = new Result();
        WanSDK.getInstance().init(new WanSDKConfiguration.Builder(app).setGameId(gameId).build(), result);
        // Blocks until the init callback has answered, whether with a response or an exception.
        result.await();
        return result;
    }

    protected static HttpEngineApi api() {
        return HttpEngineApi.getInstance();
    }

    /** What a WanSDKCallback was told. */
    public static final class Result implements WanSDKCallback {
        /**
         * Set by the response callback and left at its default after an exception.
         */
        public int code;
        public String msg;
        public Exception exception;
        public boolean answered;

        @Override
        public void onWanSDKResponse(int code, String msg, String data) {
            this.code = code;
            this.msg = msg;
            answered = true;
        }

        @Override
        public void onWanSDKException(Exception e) {
            // An exception also counts as an answer, so await ends instead of timing out.
            exception = e;
            answered = true;
        }

        public Result await() {
            Hn669TestSupport.await(() -> answered);
            return this;
        }
    }

    /** Keeps the parsed reply of one HttpEngineApi request. */
    public static final class Reply<T extends ResponseParams> extends SimpleAsyncResponseHandler<T> {
        public T response;
        public boolean answered;

        public Reply(Class<T> type) {
            super(type);
        }

        @Override
        public void onAsyncResponseSuccess(int flag, T response) {
            // Stays null after either exception callback, so await returns null when the request
            // failed.
            this.response = response;
            answered = true;
        }

        @Override
        public void onAsyncException(int flag, Exception e) {
            // Both failure callbacks set answered, so a failed request ends the wait with a null
            // response.
            answered = true;
        }

        @Override
        public void onAsyncNetworkException(int flag, Exception e) {
            answered = true;
        }

        public T await() {
            Hn669TestSupport.await(() -> answered);
            return response;
        }
    }
}
