/*
 * A lazily created singleton that bundles three executors. Disk work goes to one single-thread
 * executor, network calls to a fixed pool of NETWORK_THREADS threads, and main-thread work is
 * posted to the main Looper. The public constructor lets callers supply their own executors
 * instead of the singleton's.
 */
package com.torreria.internal.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * The library's three executors: disk (database and files), network and the main thread.
 */
public class Executors {

    private static final int NETWORK_THREADS = 3;

    /**
     * Marking the field volatile makes the double-checked locking in getInstance work: a thread
     * that sees a non-null instance also sees it fully built.
     */
    private static volatile Executors sInstance;

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    public Executors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    @NonNull
    public static Executors getInstance() {
        if (sInstance == null) {
            synchronized (Executors.class) {
                if (sInstance == null) {
                    // The disk executor has a single thread, so disk tasks run one at a time in
                    // the order they were submitted.
                    sInstance = new Executors(
                            java.util.concurrent.Executors.newSingleThreadExecutor(),
                            java.util.concurrent.Executors.newFixedThreadPool(NETWORK_THREADS),
                            new MainThreadExecutor());
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post returns at once, and the command runs later on the main thread, even when
            // execute is itself called on the main thread.
            mainThreadHandler.post(command);
        }
    }
}
