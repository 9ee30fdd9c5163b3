/*
 * Holds three executors that are created once when the class loads. Each getter returns the same
 * instance every time, so all callers share its threads.
 */
package com.zennetec.mobilesky.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final Executor cachedExecutor = Executors.newCachedThreadPool();
    /**
     * Tasks run one at a time, in submission order.
     */
    private static final Executor singleThreadExecutor = Executors.newSingleThreadExecutor();
    private static final Executor directExecutor = new DirectExecutor();

    public static Executor getCachedExecutor() {
        return cachedExecutor;
    }

    public static Executor getSingleThreadExecutor() {
        return singleThreadExecutor;
    }

    public static Executor getDirectExecutor() {
        return directExecutor;
    }
}
