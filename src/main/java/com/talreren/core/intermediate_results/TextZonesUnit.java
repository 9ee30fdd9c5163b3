package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

/**
 * Intermediate result unit for text zones.
 *
 * It is used to store text zones.
 */
public class TextZonesUnit extends IntermediateResultUnit {

    /**
     * Java-side handle for one native text zones unit; some operations are instance methods,
     * others static helpers, but all act on mInstance.
     */
    private static class CppProxy extends IntermediateResultUnit.CppProxy {
        // Read before each lookup so that the proxy class is initialised.
        public static final int INIT_TOKEN;

        static {
            // Assigned in a static block so that reading it forces class initialisation.
            INIT_TOKEN = 0;
        }

        protected CppProxy(long nativeRef) {
            super(nativeRef);
        }

        /**
         * A null matrix is replaced by a new Matrix, so native code always receives an identity
         * transform.
         */
        static int addTextZone2(CppProxy proxy, TextZone textZone, Matrix matrix) {
            // Nine floats, row-major, as Matrix.getValues writes them.
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeAddTextZone(proxy.mInstance, textZone, values);
        }

        public final void removeAllTextZones2() {
            nativeRemoveAllTextZones(mInstance);
        }

        public final int removeTextZone2(int index) {
            return nativeRemoveTextZone(mInstance, index);
        }

        /**
         * Same null-to-identity rule as for adding.
         */
        static int setTextZone2(CppProxy proxy, int index, TextZone textZone, Matrix matrix) {
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeSetTextZone(proxy.mInstance, index, textZone, values);
        }

        /**
         * Builds a new array from native state on each call.
         */
        static TextZone[] getTextZones2(CppProxy proxy) {
            return proxy.nativeGetTextZones(proxy.mInstance);
        }

        public final int getCount5() {
            return nativeGetCount(mInstance);
        }

        public final TextZone getTextZone2(int index) {
            return nativeGetTextZone(mInstance, index);
        }

        private native int nativeAddTextZone(long thiz, TextZone textZone, float[] matrix);
        private native int nativeGetCount(long thiz);
        private native TextZone nativeGetTextZone(long thiz, int index);
        private native TextZone[] nativeGetTextZones(long thiz);
        private native void nativeRemoveAllTextZones(long thiz);
        private native int nativeRemoveTextZone(long thiz, int index);
        private native int nativeSetTextZone(long thiz, int index, TextZone textZone, float[] matrix);
    }

    /**
     * Private so that instances only wrap an existing native reference.
     */
    private TextZonesUnit(long nativeRef) {
        super(nativeRef);
    }

    @Override
    protected CppProxy getCppProxy(long nativeRef) {
        // Reading the token initialises CppProxy before reflection instantiates it.
        int initToken = CppProxy.INIT_TOKEN;
        // Reuses the live proxy for this native reference when there is one.
        return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(nativeRef, CppProxy.class);
    }

    /**
     * Adds a text zone to the text zones.
     *
     * @param textZone The text zone to be added.
     * @param matrix The matrix of the text zone.
     * @return The index of the added text zone.
     */
    public int addTextZone(TextZone textZone, Matrix matrix) {
        return CppProxy.addTextZone2((CppProxy) cppInstance, textZone, matrix);
    }

    /**
     * Gets the number of text zones.
     *
     * @return The number of text zones.
     */
    public int getCount() {
        return ((CppProxy) cppInstance).getCount5();
    }

    /**
     * Gets the text zone at the specified index.
     *
     * @param index The index of the text zone to be retrieved.
     * @return The text zone to be retrieved.
     */
    public TextZone getTextZone(int index) {
        return ((CppProxy) cppInstance).getTextZone2(index);
    }

    /**
     * Gets the text zones.
     *
     * @return The text zones to be retrieved.
     */
    public TextZone[] getTextZones() {
        return CppProxy.getTextZones2((CppProxy) cppInstance);
    }

    /**
     * Removes all the text zones in the Unit.
     */
    public void removeAllTextZones() {
        ((CppProxy) cppInstance).removeAllTextZones2();
    }

    /**
     * Removes the text zone at the specified index.
     *
     * @param index The index of the text zone to be removed.
     * @return The index of the removed text zone.
     */
    public int removeTextZone(int index) {
        // The index is forwarded unchecked to native code.
        return ((CppProxy) cppInstance).removeTextZone2(index);
    }

    /**
     * Sets the text zone at the specified index.
     *
     * @param index The index of the text zone to be set.
     * @param textZone The text zone to be set.
     * @param matrix The matrix of the text zone.
     * @return The index of the set text zone.
     */
    public int setTextZone(int index, TextZone textZone, Matrix matrix) {
        return CppProxy.setTextZone2((CppProxy) cppInstance, index, textZone, matrix);
    }

}
