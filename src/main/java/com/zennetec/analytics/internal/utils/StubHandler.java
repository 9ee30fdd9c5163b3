package com.zennetec.analytics.internal.utils;


import com.zennetec.analytics.constants.ConstantStrings;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class StubHandler implements InvocationHandler {
    final ViewAccessor owner;
    final SafeRunnable callback;

    StubHandler(ViewAccessor owner, SafeRunnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     * Schedules the callback when the watched method is invoked and
     * returns default values (false for boolean methods, otherwise null).
     */
    @Override
    public Object invoke(Object thisObj, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(ConstantStrings.decodeString(""))) {
            HandlerUtils.postDelayedReplace(callback, 100L);
        }

        if (method.getReturnType() == Boolean.TYPE) {
            return Boolean.FALSE;
        } else {
            return null;
        }
    }
}
