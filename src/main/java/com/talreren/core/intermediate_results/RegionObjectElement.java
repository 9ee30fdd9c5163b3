/*
 * Wraps a native region object behind a CppProxy that carries its native reference. Proxies are
 * cached per reference, so elements built from the same reference share one proxy. The proxy
 * retains the native object when it is constructed and releases it when it is finalized.
 * Subclasses supply their own proxy type through getCppProxy, and each public getter or setter
 * forwards through the proxy to a native call.
 */
package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public abstract class RegionObjectElement {
    protected CppProxy cppInstance;
    public static class CppProxy {

        /**
         * Keyed by native reference. Each value holds its proxy weakly, so the proxy can be
         * collected once no element refers to it, and its finalizer then releases the native
         * object.
         */
        protected static final WeakHashMap<Long, WeakReference<CppProxy>> cppProxyMap = new WeakHashMap<>();
        protected static CppProxy getInstance(long nativeRef, Class<? extends CppProxy> cls) {
            WeakHashMap<Long, WeakReference<CppProxy>> weakHashMap = cppProxyMap;
            // Lookup and insertion share one lock, so two threads wrapping the same reference get
            // the same proxy and do not retain the native object twice.
            synchronized (weakHashMap) {
                CppProxy cppProxy = null;
                WeakReference<CppProxy> weakReference = weakHashMap.get(nativeRef);
                // An entry can remain after its proxy has been collected, so a present key does
                // not guarantee a live proxy.
                if (weakReference != null) {
                    cppProxy = (CppProxy) weakReference.get();
                }
                if (cppProxy != null) {
                    return cppProxy;
                }
                CppProxy instance = null;
                try {
                    // The class passed in must declare a constructor taking one long.
                    // setAccessible is needed because these constructors are protected inside
                    // private nested classes.
                    Constructor<? extends CppProxy>  constructor = cls.getDeclaredConstructor(long.class);
                    constructor.setAccessible(true);
                    instance =  constructor.newInstance(nativeRef);
                } catch (IllegalAccessException illegalAccessException) {
                    illegalAccessException.printStackTrace();
                } catch (InstantiationException instantiationException) {
                    instantiationException.printStackTrace();
                } catch (InvocationTargetException invocationTargetException) {
                    invocationTargetException.printStackTrace();
                } catch (NoSuchMethodException noSuchMethodException) {
                    noSuchMethodException.printStackTrace();
                }
                cppProxyMap.put(nativeRef, new WeakReference<>(instance));
                return instance;
            }
        }
        public final long mInstance;

        private native void nativeRelease(long ref);
        private native void nativeRetain(long ref);

        private native Quadrilateral nativeGetLocation(long thiz);
        private native int nativeSetLocation(long thiz, Quadrilateral location);
        private native int nativeGetType(long thiz);
        private native RegionObjectElement nativeGetReferencedElement(long thiz);

        protected CppProxy(long nativeRef) {
            mInstance = nativeRef;
            // Each proxy adds one retain, which finalize balances with one release.
            nativeRetain(nativeRef);
        }
        private Quadrilateral getLocation() {
            return nativeGetLocation(mInstance);
        }

        private int setLocation(Quadrilateral location) {
            return nativeSetLocation(mInstance, location);
        }

        private int getType() {
            return nativeGetType(mInstance);
        }

        private RegionObjectElement getReferencedElement() {
            return nativeGetReferencedElement(mInstance);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            nativeRelease(mInstance);
        }
    }

    /**
     * getCppProxy is overridable and runs before subclass fields are set, so an override may rely
     * only on static state.
     */
    protected RegionObjectElement(long nativeRef) {
        this.cppInstance = getCppProxy(nativeRef);
    }

    private long getInstance(){
        return cppInstance.mInstance;
    }

    /**
     * Returns null here, so each concrete subclass overrides this to return its own proxy type
     * from the shared cache.
     */
    protected CppProxy getCppProxy(long nativeRef) {
        return null;
    }


    /**
     * Gets the location of the region object.
     *
     * @return The location of the region object.
     */
    public Quadrilateral getLocation() {
        return cppInstance.getLocation();
    }

    public RegionObjectElement getReferencedElement() {
        return cppInstance.getReferencedElement();
    }

    /**
     * Gets the type of the region object.
     *
     * @return The type of the region object.
     */
    public int getType() {
        return cppInstance.getType();
    }

    /**
     * Sets the location of the region object.
     *
     * @param location The location to set.
     * @return The result of the operation.
     */
    public int setLocation(Quadrilateral location) {
        return cppInstance.setLocation(location);
    }
}
