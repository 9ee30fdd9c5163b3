package com.talreren.core.intermediate_results;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

/**
 * Base of the Java wrappers around native intermediate result units; each subclass supplies its
 * own proxy type through getCppProxy.
 */
public abstract class IntermediateResultUnit {
    protected CppProxy cppInstance;

    public static class CppProxy {

        /**
         * One proxy per native reference while it is alive; entries go once the proxy is collected.
         */
        protected static final WeakHashMap<Long, WeakReference<CppProxy>> cppProxyMap = new WeakHashMap<>();

        /**
         * Returns the shared proxy for the native reference, building one of the given type (which
         * must declare a constructor taking one long) when there is none.
         */
        protected static CppProxy getInstance(long nativeRef, Class<? extends CppProxy> cls) {
            synchronized (cppProxyMap) {
                WeakReference<CppProxy> weakReference = cppProxyMap.get(nativeRef);
                CppProxy cppProxy = weakReference != null ? weakReference.get() : null;
                if (cppProxy != null) {
                    return cppProxy;
                }
                CppProxy instance = null;
                try {
                    Constructor<? extends CppProxy> constructor = cls.getDeclaredConstructor(long.class);
                    constructor.setAccessible(true);
                    instance = constructor.newInstance(nativeRef);
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException
                        | NoSuchMethodException e) {
                    e.printStackTrace();
                }
                cppProxyMap.put(nativeRef, new WeakReference<>(instance));
                return instance;
            }
        }

        public final long mInstance;

        private native void nativeRelease(long ref);

        private native void nativeRetain(long ref);

        /**
         * Retains the native object for as long as this proxy lives; finalize releases it.
         */
        protected CppProxy(long nativeRef) {
            mInstance = nativeRef;
            nativeRetain(nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            nativeRelease(mInstance);
        }
    }

    protected IntermediateResultUnit(long nativeRef) {
        this.cppInstance = getCppProxy(nativeRef);
    }

    /**
     * Subclasses return their own proxy type for the native reference.
     */
    protected abstract CppProxy getCppProxy(long nativeRef);
}
