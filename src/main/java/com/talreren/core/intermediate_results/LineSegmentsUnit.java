package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;

/**
 * Intermediate result unit for line segments.
 *
 * It is used to store line segments.
 */
public class LineSegmentsUnit extends IntermediateResultUnit {

    /**
     * This field is never assigned here; segment reads go through the native proxy instead.
     */
    private LineSegment[] lineSegments;
    /**
     * Java-side handle for one native line segments unit, adding the segment operations to the
     * base proxy.
     */
    private static class CppProxy extends IntermediateResultUnit.CppProxy {
        // Read before each lookup so that the proxy class is initialised.
        public static final int INIT_TOKEN;

        static {
            // Assigned in a static block so the field is not a compile-time constant and reading
            // it forces class initialisation.
            INIT_TOKEN = 0;
        }

        protected CppProxy(long nativeRef) {
            super(nativeRef);
        }

        /**
         * A null matrix is replaced by a new Matrix, so the native side always receives the nine
         * values of an identity matrix.
         */
        static int addLineSegment2(CppProxy proxy, LineSegment lineSegment, Matrix matrix) {
            // Matrix.getValues fills exactly nine floats, row-major, for the 3x3 transform.
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeAddLineSegment(proxy.mInstance, lineSegment, values);
        }

        static int getCount2(CppProxy proxy) {
            return proxy.nativeGetCount(proxy.mInstance);
        }

        /**
         * The index is passed through unchecked; range handling is left to the native side.
         */
        static int removeLineSegment2(CppProxy proxy, int index) {
            return proxy.nativeRemoveLineSegment(proxy.mInstance, index);
        }

        static int setLineSegment2(CppProxy proxy, int index, LineSegment lineSegment, Matrix matrix) {
            float[] values = new float[9];
            (matrix == null ? new Matrix() : matrix).getValues(values);
            return proxy.nativeSetLineSegment(proxy.mInstance, index, lineSegment, values);
        }

        /**
         * Each call returns a new array from native code, so it reflects the segments at the
         * moment of the call.
         */
        static LineSegment[] getLineSegments2(CppProxy proxy) {
            return proxy.nativeGetLineSegments(proxy.mInstance);
        }

        static LineSegment getLineSegment2(CppProxy proxy, int index) {
            return proxy.nativeGetLineSegment(proxy.mInstance, index);
        }

        static void removeAllLineSegments2(CppProxy proxy) {
            proxy.nativeRemoveAllLineSegments(proxy.mInstance);
        }

        private native void nativeRemoveAllLineSegments(long thiz);
        private native int nativeRemoveLineSegment(long thiz, int index);
        private native int nativeSetLineSegment(long thiz, int index, LineSegment lineSegment, float[] matrix);
        private native LineSegment[] nativeGetLineSegments(long thiz);
        private native int nativeGetCount(long thiz);
        private native LineSegment nativeGetLineSegment(long thiz, int index);
        private native int nativeAddLineSegment(long thiz, LineSegment lineSegment, float[] matrix);
    }

    /**
     * Private so that instances are only built from an existing native reference.
     */
    private LineSegmentsUnit(long nativeRef) {
        super(nativeRef);
    }

    @Override
    protected CppProxy getCppProxy(long nativeRef) {
        // Reading the token makes sure CppProxy is initialised before getInstance creates it
        // through reflection.
        int initToken = CppProxy.INIT_TOKEN;
        // Returns the proxy already mapped to this native reference, if one is still reachable, so
        // one native object is shared by one proxy.
        return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(nativeRef, CppProxy.class);
    }

    /**
     * Adds a line to the line segments.
     *
     * @param lineSegment The line segment to be added.
     * @param matrix The matrix of the line segment.
     * @return The index of the added line segment.
     */
    public int addLineSegment(LineSegment lineSegment, Matrix matrix) {
        // The cast holds because getCppProxy only ever creates this class's CppProxy.
        return CppProxy.addLineSegment2((CppProxy) cppInstance, lineSegment, matrix);
    }

    /**
     * Gets the number of line segments.
     *
     * @return The number of line segments.
     */
    public int getCount() {
        return CppProxy.getCount2((CppProxy) cppInstance);
    }

    /**
     * Gets the line segment at the specified index.
     *
     * @param index The index of the line segment to be retrieved.
     * @return The line segment to be retrieved.
     */
    public LineSegment getLineSegment(int index) {
        return CppProxy.getLineSegment2((CppProxy) cppInstance, index);
    }

    /**
     * Gets the line segments.
     *
     * @return The line segments to be retrieved.
     */
    public LineSegment[] getLineSegments() {
        return CppProxy.getLineSegments2((CppProxy) cppInstance);
    }

    /**
     * Removes all the line segments in the Unit.
     */
    public void removeAllLineSegments() {
        CppProxy.removeAllLineSegments2((CppProxy) cppInstance);
    }

    /**
     * Removes the line segment at the specified index.
     *
     * @param index The index of the line segment to be removed.
     * @return The index of the removed line segment.
     */
    public int removeLineSegment(int index) {
        return CppProxy.removeLineSegment2((CppProxy) cppInstance, index);
    }

    /**
     * Sets the line segment at the specified index.
     *
     * @param index The index of the line segment to be set.
     * @param lineSegment The line segment to be set.
     * @param matrix The matrix of the line segment.
     * @return The index of the set line segment.
     */
    public int setLineSegment(int index, LineSegment lineSegment, Matrix matrix) {
        return CppProxy.setLineSegment2((CppProxy) cppInstance, index, lineSegment, matrix);
    }

}
