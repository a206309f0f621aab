package com.ads.adapter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs adapter work on a background pool or on the main thread.
 */
public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the background pool. */
    public static void runOnThreadPool(Runnable task) {
        POOL.execute(task);
    }

    /** Runs the task on the main thread: at once when already there, else posted. */
    public static void runOnUIThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Hands the task to the pool, which posts it to the main thread. */
    public static void runOnUIThreadByThreadPool(Runnable task) {
        POOL.execute(() -> MAIN.post(task));
    }
}
