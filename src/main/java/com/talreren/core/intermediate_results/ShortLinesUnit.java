package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;

/**
 * Intermediate result unit for short lines.
 *
 * It is used to store short lines.
 */
public class ShortLinesUnit extends IntermediateResultUnit {

    /**
     * Java-side handle for one native short lines unit, adding short line operations to the base
     * proxy.
     */
    private static class CppProxy extends IntermediateResultUnit.CppProxy {
        // Read before each lookup so that the proxy class is initialised.
        public static final int INIT_TOKEN;

        static {
            // Assigned in a static block so that reading it triggers class initialisation.
            INIT_TOKEN = 0;
        }

        protected CppProxy(long nativeRef) {
            super(nativeRef);
        }

        /**
         * A null matrix is replaced by a new Matrix, so native code always receives an identity
         * transform.
         */
        static int addShortLine2(CppProxy proxy, LineSegment lineSegment, Matrix matrix) {
            // Nine floats, row-major, as written by Matrix.getValues.
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeAddShortLine(proxy.mInstance, lineSegment, values);
        }

        static int getCount4(CppProxy proxy) {
            return proxy.nativeGetCount(proxy.mInstance);
        }

        /**
         * The index is forwarded unchecked to native code.
         */
        static int removeShortLine2(CppProxy proxy, int index) {
            return proxy.nativeRemoveShortLine(proxy.mInstance, index);
        }

        static int setShortLine2(CppProxy proxy, int index, LineSegment lineSegment, Matrix matrix) {
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeSetShortLine(proxy.mInstance, index, lineSegment, values);
        }

        /**
         * Returns a new array built from native state on each call.
         */
        static LineSegment[] getShortLines2(CppProxy proxy) {
            return proxy.nativeGetShortLines(proxy.mInstance);
        }

        static LineSegment getShortLine2(CppProxy proxy, int index) {
            return proxy.nativeGetShortLine(proxy.mInstance, index);
        }

        static void removeAllShortLines2(CppProxy proxy) {
            proxy.nativeRemoveAllShortLines(proxy.mInstance);
        }

        private native void nativeRemoveAllShortLines(long thiz);
        private native int nativeRemoveShortLine(long thiz, int index);
        private native int nativeSetShortLine(long thiz, int index, LineSegment lineSegment, float[] matrix);
        private native LineSegment[] nativeGetShortLines(long thiz);
        private native int nativeGetCount(long thiz);
        private native LineSegment nativeGetShortLine(long thiz, int index);
        private native int nativeAddShortLine(long thiz, LineSegment lineSegment, float[] matrix);
    }

    /**
     * Private so that instances only wrap an existing native reference.
     */
    private ShortLinesUnit(long nativeRef) {
        super(nativeRef);
    }

    @Override
    protected CppProxy getCppProxy(long nativeRef) {
        // Reading the token initialises CppProxy before reflection instantiates it.
        int initToken = CppProxy.INIT_TOKEN;
        // Shares the existing live proxy for this native reference if one exists.
        return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(nativeRef, CppProxy.class);
    }

    /**
     * Adds a line to the short lines.
     *
     * @param lineSegment The short line to be added.
     * @param matrix The matrix of the short line.
     * @return The index of the added short line.
     */
    public int addShortLine(LineSegment lineSegment, Matrix matrix) {
        return CppProxy.addShortLine2((CppProxy) cppInstance, lineSegment, matrix);
    }

    /**
     * Gets the number of short lines.
     *
     * @return The number of short lines.
     */
    public int getCount() {
        return CppProxy.getCount4((CppProxy) cppInstance);
    }

    /**
     * Gets the short line at the specified index.
     *
     * @param index The index of the short line to be retrieved.
     * @return The short line to be retrieved.
     */
    public LineSegment getShortLine(int index) {
        return CppProxy.getShortLine2((CppProxy) cppInstance, index);
    }

    /**
     * Gets the short lines.
     *
     * @return The short lines to be retrieved.
     */
    public LineSegment[] getShortLines() {
        return CppProxy.getShortLines2((CppProxy) cppInstance);
    }

    /**
     * Removes all the short lines in the Unit.
     */
    public void removeAllShortLines() {
        CppProxy.removeAllShortLines2((CppProxy) cppInstance);
    }

    /**
     * Removes the short line at the specified index.
     *
     * @param index The index of the short line to be removed.
     * @return The index of the removed short line.
     */
    public int removeShortLine(int index) {
        return CppProxy.removeShortLine2((CppProxy) cppInstance, index);
    }

    /**
     * Sets the short line at the specified index.
     *
     * @param index The index of the short line to be set.
     * @param lineSegment The short line to be set.
     * @param matrix The matrix of the short line.
     * @return The index of the set short line.
     */
    public int setShortLine(int index, LineSegment lineSegment, Matrix matrix) {
        return CppProxy.setShortLine2((CppProxy) cppInstance, index, lineSegment, matrix);
    }

}
