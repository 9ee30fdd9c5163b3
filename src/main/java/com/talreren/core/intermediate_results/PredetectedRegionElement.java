package com.talreren.core.intermediate_results;

/**
 * A predetected region object, which is derived from the {@link RegionObjectElement} class.
 */
public class PredetectedRegionElement extends RegionObjectElement {

    /**
     * Java-side handle for a native predetected region element, adding the mode name to the region
     * object proxy.
     */
    private static class CppProxy extends RegionObjectElement.CppProxy {
        // Read before each lookup so that the proxy class is initialised.
        public static final int INIT_TOKEN;

        static {
            // Assigned in a static block so that reading it forces class initialisation instead of
            // being inlined.
            INIT_TOKEN = 0;
        }

        protected CppProxy(long nativeRef) {
            super(nativeRef);
        }

        static String getModeName2(CppProxy proxy) {
            return proxy.nativeGetModeName(proxy.mInstance);
        }

        private native String nativeGetModeName(long thiz);
    }

    /**
     * Creates a new native element and returns its reference, which the base constructor wraps in
     * a proxy.
     */
    private static native long nativeCreateInstance();

    /**
     * Wraps an existing native element rather than creating a new one.
     */
    private PredetectedRegionElement(long nativeRef) {
        super(nativeRef);
    }

    /**
     * Constructs a predetected region object.
     */
    public PredetectedRegionElement() {
        super(nativeCreateInstance());
    }

    @Override
    protected CppProxy getCppProxy(long nativeRef) {
        // Reading the token initialises CppProxy before getInstance looks up its constructor.
        int initToken = CppProxy.INIT_TOKEN;
        // Reuses the live proxy for this native reference when there is one.
        return (CppProxy) RegionObjectElement.CppProxy.getInstance(nativeRef, CppProxy.class);
    }

    /**
     * Gets the mode of the predetected region object, which is used to create this object.
     *
     * @return The mode name of the predetected region object, which is used to create this object.
     */
    public String getModeName() {
        return CppProxy.getModeName2((CppProxy) cppInstance);
    }
}
