/*
 * Base for tasks whose final run records Clock.now() in HandlerUtils.generation, then calls
 * execute. Any Throwable is logged instead of escaping to the thread or Handler running the task.
 * Subclasses supply only execute.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.constants.ConstantStrings;


public abstract class SafeRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            HandlerUtils.generation = Clock.now();
            execute();
        } catch (Throwable ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString("").toString());
        }
    }

    public abstract void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException;
}
