/*
 * Reaches an arbitrary object by reflection. getView calls a no-argument method named by
 * CounterRegistry.decode and casts the result to View, giving null on failure. attachListener
 * builds a dynamic proxy for an interface named by ConstantStrings.decodeString, backed by a
 * StubHandler around a CallbackTask, and passes it to a method on the target.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.constants.ConstantStrings;
import android.view.View;


import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ViewAccessor {
    private final Object target;

    public ViewAccessor(Object obj) {
        target = obj;
    }

    public View getView() {
        try {
            View view = (View) ReflectionUtils.invokeNoArgMethod(target, CounterRegistry.decode("").toString());
            return view;
        } catch (Exception ex) {
        }

        return null;
    }

    public void attachListener(VoidAction runnable) {
        try {
            CallbackTask task = new CallbackTask(this, runnable);
            Class[] handlers = { Class.forName(ConstantStrings.decodeString("").toString()), };

            // The interface is checked first. Void methods are skipped, and every other method
            // must return boolean and carry the decoded name, otherwise an error is logged and
            // nothing is attached.
            for (Method m : handlers[0].getDeclaredMethods()) {
                if (m.getReturnType() == void.class) {
                    continue;
                } else if (m.getReturnType() != boolean.class || m.getName().equals(CounterRegistry.decode("").toString()) == false) {
                    AnalyticsLogger2.logError(new RuntimeException(), ConstantStrings.decodeString("").toString());
                    return;
                }
            }

            InvocationHandler handler = new StubHandler(this, task);
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            Object callback =  Proxy.newProxyInstance(loader , handlers, handler);

            // The handlers array serves both as the proxy's interface list and as the parameter
            // types of the target method, so that method must take exactly this one interface.
            ReflectionUtils.invokeReflectively(target, CounterRegistry.decode("").toString(), handlers, callback);
        } catch (Exception ex) {
            String message = ConstantStrings.decodeString("");
            AnalyticsLogger.debugFormat(message, ex.toString());
        }
    }

}
