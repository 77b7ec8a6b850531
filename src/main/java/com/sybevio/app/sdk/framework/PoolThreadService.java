package com.sybevio.app.sdk.framework;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs SDK work off the UI thread: main tasks (init) one after another on their own thread, idle
 * tasks (file work) on a low-priority thread. destroy stops both; the next getInstance starts
 * a fresh service.
 */
public class PoolThreadService {
    private static PoolThreadService instance;

    private final ExecutorService mainExecutor = Executors.newSingleThreadExecutor(factory("pool-main", Thread.NORM_PRIORITY));
    private final ExecutorService idleExecutor = Executors.newSingleThreadExecutor(factory("pool-idle", Thread.MIN_PRIORITY));

    public static synchronized PoolThreadService getInstance() {
        if (instance == null) {
            instance = new PoolThreadService();
        }
        return instance;
    }

    private static ThreadFactory factory(final String name, final int priority) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                t.setPriority(priority);
                return t;
            }
        };
    }

    public void addMainTask(Runnable task) {
        mainExecutor.execute(guarded(task));
    }

    public void addIdleTask(Runnable task) {
        idleExecutor.execute(guarded(task));
    }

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
        mainExecutor.shutdown();
        idleExecutor.shutdown();
    }
}
