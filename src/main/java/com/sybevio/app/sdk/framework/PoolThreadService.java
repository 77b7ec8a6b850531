/*
 * Owns one daemon worker thread for background tasks and a main-thread Handler for deferred idle
 * work, shared through a lazily created singleton. Both paths wrap each task so that a thrown
 * Exception is logged instead of killing the worker or crashing the UI thread. After destroy, the
 * executor of this instance rejects new main tasks, so callers must ask getInstance again.
 */
package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs SDK work: main tasks (init) one after another on their own thread, off the UI thread; idle
 * tasks (file work whose outcome goes to the game's callback) on the main thread once it is idle,
 * so that callback reaches the game on the UI thread like the SDK's others. destroy stops both;
 * the next getInstance starts a fresh service.
 */
public class PoolThreadService {
    private static PoolThreadService instance;

    private final ExecutorService mainExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "pool-main");
            // Daemon, so this thread never keeps the process from exiting.
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because destroy may run on a different thread from the main-thread idle check.
     */
    private volatile boolean destroyed = false;

    public static synchronized PoolThreadService getInstance() {
        if (instance == null) {
            instance = new PoolThreadService();
        }
        return instance;
    }

    /**
     * Tasks run one at a time, in submission order.
     */
    public void addMainTask(Runnable task) {
        mainExecutor.execute(guarded(task));
    }

    public void addIdleTask(final Runnable task) {
        // Posted first, so that the idle handler goes onto the main queue from the main thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        if (!destroyed) {
                            guarded(task).run();
                        }
                        // Returning false unregisters the handler, so each idle task runs at most
                        // once.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Catches Exception only; an Error still propagates.
     */
    private static Runnable guarded(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    PoolSdkLog.logException(e);
                }
            }
        };
    }

    public void destroy() {
        synchronized (PoolThreadService.class) {
            if (instance == this) {
                instance = null;
            }
        }
        destroyed = true;
        // Drops posts that have not run yet; an idle handler already registered stays, but it sees
        // destroyed and skips its task.
        uiHandler.removeCallbacksAndMessages(null);
        // shutdown lets main tasks already queued finish but refuses new ones.
        mainExecutor.shutdown();
    }
}
