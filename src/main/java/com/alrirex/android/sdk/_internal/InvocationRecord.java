/*
 * Holds a reflected method with its arguments and invokes it on the core's callbacks when run; the
 * call's return value is dropped.
 */
package com.alrirex.android.sdk._internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One queued call to the SDK callbacks: run on the core's thread, it makes the call on the core's
 * callbacks.
 */
public final class InvocationRecord implements Runnable {
    public final Method method;
    public final SdkCore core;
    public final Object[] args;

    public InvocationRecord(Method method, SdkCore core, Object[] args) {
        this.method = method;
        this.core = core;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            method.invoke(core.callbacks, args);
        } catch (IllegalAccessException e) {
            // An inaccessible method becomes an unchecked exception, since run cannot throw
            // checked ones.
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The reflection wrapper is removed, so the callback's own runtime exception or error
            // reaches the running thread unchanged; only a checked cause is wrapped again.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
