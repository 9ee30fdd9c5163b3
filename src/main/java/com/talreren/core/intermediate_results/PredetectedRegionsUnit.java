package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

/**
 * Intermediate result unit for predetected regions.
 *
 * It is used to store predetected regions.
 */
public class PredetectedRegionsUnit extends IntermediateResultUnit {

    /**
     * Java-side handle for one native predetected regions unit, adding region operations to the
     * base proxy.
     */
    private static class CppProxy extends IntermediateResultUnit.CppProxy {
        // Read before each lookup so that the proxy class is initialised.
        public static final int INIT_TOKEN;

        static {
            // Assigned in a static block so that reading it triggers class initialisation instead
            // of being inlined.
            INIT_TOKEN = 0;
        }

        protected CppProxy(long nativeRef) {
            super(nativeRef);
        }

        /**
         * A null matrix becomes a new Matrix, so the native side always gets an identity transform
         * rather than null.
         */
        static int addPredetectedRegion2(CppProxy proxy, PredetectedRegionElement predetectedRegion, Matrix matrix) {
            // Sized for the nine values Matrix.getValues writes, row-major.
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeAddPredetectedRegion(proxy.mInstance, predetectedRegion, values);
        }

        static int getCount3(CppProxy proxy) {
            return proxy.nativeGetCount(proxy.mInstance);
        }

        /**
         * The index goes through unchecked; range handling is left to the native side.
         */
        static int removePredetectedRegion2(CppProxy proxy, int index) {
            return proxy.nativeRemovePredetectedRegion(proxy.mInstance, index);
        }

        /**
         * Same null-to-identity matrix rule as for adding.
         */
        static int setPredetectedRegion2(CppProxy proxy, int index, PredetectedRegionElement predetectedRegion, Matrix matrix) {
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeSetPredetectedRegion(proxy.mInstance, index, predetectedRegion, values);
        }

        /**
         * Builds a new array on every call from the native state.
         */
        static PredetectedRegionElement[] getPredetectedRegions2(CppProxy proxy) {
            return proxy.nativeGetPredetectedRegions(proxy.mInstance);
        }

        static PredetectedRegionElement getPredetectedRegion2(CppProxy proxy, int index) {
            return proxy.nativeGetPredetectedRegion(proxy.mInstance, index);
        }

        static void removeAllPredetectedRegions2(CppProxy proxy) {
            proxy.nativeRemoveAllPredetectedRegions(proxy.mInstance);
        }

        private native void nativeRemoveAllPredetectedRegions(long thiz);
        private native int nativeRemovePredetectedRegion(long thiz, int index);
        private native int nativeSetPredetectedRegion(long thiz, int index, PredetectedRegionElement predetectedRegion, float[] matrix);
        private native PredetectedRegionElement[] nativeGetPredetectedRegions(long thiz);
        private native int nativeGetCount(long thiz);
        private native PredetectedRegionElement nativeGetPredetectedRegion(long thiz, int index);
        private native int nativeAddPredetectedRegion(long thiz, PredetectedRegionElement predetectedRegion, float[] matrix);
    }

    /**
     * Private so that instances only wrap an existing native reference.
     */
    private PredetectedRegionsUnit(long nativeRef) {
        super(nativeRef);
    }

    @Override
    protected CppProxy getCppProxy(long nativeRef) {
        // Reading the token initialises CppProxy before reflection builds an instance.
        int initToken = CppProxy.INIT_TOKEN;
        // Returns the live proxy for this reference if one exists, otherwise creates and records
        // one.
        return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(nativeRef, CppProxy.class);
    }

    /**
     * Adds a predetected region to the predetected regions.
     *
     * @param predetectedRegion The predetected region to be added.
     * @param matrix The matrix of the predetected region.
     * @return The index of the added predetected region.
     */
    public int addPredetectedRegion(PredetectedRegionElement predetectedRegion, Matrix matrix) {
        // The cast holds because getCppProxy only ever returns this class's CppProxy.
        return CppProxy.addPredetectedRegion2((CppProxy) cppInstance, predetectedRegion, matrix);
    }

    /**
     * Gets the number of predetected regions.
     *
     * @return The number of predetected regions.
     */
    public int getCount() {
        return CppProxy.getCount3((CppProxy) cppInstance);
    }

    /**
     * Gets the predetected region at the specified index.
     *
     * @param index The index of the predetected region to be retrieved.
     * @return The predetected region to be retrieved.
     */
    public PredetectedRegionElement getPredetectedRegion(int index) {
        return CppProxy.getPredetectedRegion2((CppProxy) cppInstance, index);
    }

    /**
     * Gets the predetected regions.
     *
     * @return The predetected regions to be retrieved.
     */
    public PredetectedRegionElement[] getPredetectedRegions() {
        return CppProxy.getPredetectedRegions2((CppProxy) cppInstance);
    }

    /**
     * Removes all the predetected regions.
     */
    public void removeAllPredetectedRegions() {
        CppProxy.removeAllPredetectedRegions2((CppProxy) cppInstance);
    }

    /**
     * Removes the predetected region at the specified index.
     *
     * @param index The index of the predetected region to be removed.
     * @return The index of the removed predetected region.
     */
    public int removePredetectedRegion(int index) {
        return CppProxy.removePredetectedRegion2((CppProxy) cppInstance, index);
    }

    /**
     * Sets the predetected region at the specified index.
     *
     * @param index The index of the predetected region to be set.
     * @param predetectedRegion The predetected region to be set.
     * @param matrix The matrix of the predetected region.
     * @return The index of the predetected region.
     */
    public int setPredetectedRegion(int index, PredetectedRegionElement predetectedRegion, Matrix matrix) {
        return CppProxy.setPredetectedRegion2((CppProxy) cppInstance, index, predetectedRegion, matrix);
    }

}
