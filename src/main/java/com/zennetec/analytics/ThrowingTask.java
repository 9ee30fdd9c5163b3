package com.zennetec.analytics;

/**
 * A piece of work that may throw; HandlerUtils.runSafely logs what it throws.
 */
public interface ThrowingTask {
    void run() throws Exception;
}
