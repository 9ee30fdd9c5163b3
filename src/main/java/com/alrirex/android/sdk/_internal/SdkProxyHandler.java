/*
 * Turns every call on a proxy into an InvocationRecord run against the first SdkCore in handlers.
 * A call to a method named shutdown is posted directly to the core's handler, with a warning
 * logged if the post is refused. Every other method goes through core.dispatch, and invoke returns
 * null, so each proxied call yields null.
 */
package com.alrirex.android.sdk._internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class SdkProxyHandler implements InvocationHandler {
    public final SdkCore[] handlers;

    public SdkProxyHandler(SdkCore[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) {
        // Only element 0 is read, so the array must hold at least one core.
        SdkCore core = handlers[0];
        Runnable task = new InvocationRecord(m, core, args);
        if ("shutdown".equals(m.getName())) {
            if (!core.handler.post(task))
                Constants.log.warn("IACore", "SDK handler is already dead at shutdown", new Object[0]);
        } else {
            core.dispatch(task, true);
        }
        return null;
    }
}
