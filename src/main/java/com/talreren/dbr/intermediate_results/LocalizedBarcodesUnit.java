/*
 * Exposes a native collection of LocalizedBarcodeElement objects, reached through a long handle,
 * to Java as add, count, get, remove and set operations. Each public method casts the inherited
 * cppInstance to the nested CppProxy and calls a static helper, which passes the proxy's mInstance
 * handle to a native method. Matrix arguments are flattened to nine floats before crossing into
 * native code. Native methods that change the collection are synchronized on the proxy; the read
 * methods are not.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class LocalizedBarcodesUnit extends IntermediateResultUnit
{
    public LocalizedBarcodesUnit(long nativeInstance)
    {
        super(nativeInstance);
    }

    @Override
    protected CppProxy getCppProxy(long nativeInstance)
    {
        return CppProxy.wrap(nativeInstance);
    }

    public int addLocalizedBarcode(LocalizedBarcodeElement element, Matrix matrix)
    {
        // The int result comes straight from native code; no check or mapping happens on the Java
        // side.
        return CppProxy.addLocalizedBarcode((CppProxy) cppInstance, element, matrix);
    }

    public int getCount()
    {
        return CppProxy.getCount((CppProxy) cppInstance);
    }

    public LocalizedBarcodeElement getLocalizedBarcode(int index)
    {
        return CppProxy.getLocalizedBarcode((CppProxy) cppInstance, index);
    }

    public LocalizedBarcodeElement[] getLocalizedBarcodes()
    {
        return CppProxy.getLocalizedBarcodes((CppProxy) cppInstance);
    }

    public int removeLocalizedBarcode(int index)
    {
        return CppProxy.removeLocalizedBarcode((CppProxy) cppInstance, index);
    }

    public void removeAllLocalizedBarcodes()
    {
        CppProxy.removeAllLocalizedBarcodes((CppProxy) cppInstance);
    }

    public int setLocalizedBarcode(int index, LocalizedBarcodeElement element, Matrix matrix)
    {
        return CppProxy.setLocalizedBarcode((CppProxy) cppInstance, index, element, matrix);
    }

    /**
     * Holds the native handle in the inherited mInstance field and owns the native method
     * declarations; its static helpers take the proxy explicitly and pass mInstance along as the
     * first native argument.
     */
    private static class CppProxy extends IntermediateResultUnit.CppProxy
    {
        protected CppProxy(long nativeInstance)
        {
            super(nativeInstance);
        }

        static CppProxy wrap(long nativeInstance)
        {
            // The value from getInstance is cast to this nested class, so it must have been
            // created for CppProxy.class, which is the type passed here.
            return (CppProxy)IntermediateResultUnit.CppProxy.getInstance(nativeInstance, CppProxy.class);
        }

        static int addLocalizedBarcode(CppProxy proxy, LocalizedBarcodeElement element, Matrix matrix)
        {
            // Android Matrix.getValues writes all nine entries in row-major order into an array of
            // at least nine floats.
            float[] matrixElements = new float[9];
            // A null matrix becomes a new Matrix, which is the identity, so native code always
            // gets nine values, here 1,0,0, 0,1,0, 0,0,1.
            if (matrix == null) matrix = new Matrix();
            matrix.getValues(matrixElements);

            return proxy.nativeAddLocalizedBarcode(proxy.mInstance, element, matrixElements);
        }

        static int getCount(CppProxy proxy)
        {
            return proxy.nativeGetCount(proxy.mInstance);
        }

        static LocalizedBarcodeElement getLocalizedBarcode(CppProxy proxy, int index)
        {
            return proxy.nativeGetLocalizedBarcode(proxy.mInstance, index);
        }

        static LocalizedBarcodeElement[] getLocalizedBarcodes(CppProxy proxy)
        {
            return proxy.nativeGetLocalizedBarcodes(proxy.mInstance);
        }

        static int removeLocalizedBarcode(CppProxy proxy, int index)
        {
            return proxy.nativeRemoveLocalizedBarcode(proxy.mInstance, index);
        }

        static void removeAllLocalizedBarcodes(CppProxy proxy)
        {
            proxy.nativeRemoveAllLocalizedBarcodes(proxy.mInstance);
        }

        static int setLocalizedBarcode(CppProxy proxy, int index, LocalizedBarcodeElement element, Matrix matrix)
        {
            // Flattened the same way as in addLocalizedBarcode, with the same null-to-identity
            // rule.
            float[] matrixElements = new float[9];
            if (matrix == null) matrix = new Matrix();
            matrix.getValues(matrixElements);

            return proxy.nativeSetLocalizedBarcode(proxy.mInstance, index, element, matrixElements);
        }

        /**
         * The synchronized native methods lock on this proxy, so add, remove, removeAll and set
         * calls on the same proxy run one after another. getCount and the two get methods take no
         * lock.
         */
        private synchronized native int nativeAddLocalizedBarcode(long instance, LocalizedBarcodeElement element, float[] matrixElements);
        private native int nativeGetCount(long instance);
        private native LocalizedBarcodeElement nativeGetLocalizedBarcode(long instance, int index);
        private native LocalizedBarcodeElement[] nativeGetLocalizedBarcodes(long instance);
        private synchronized native int nativeRemoveLocalizedBarcode(long instance, int index);
        private synchronized native void nativeRemoveAllLocalizedBarcodes(long instance);
        private synchronized native int nativeSetLocalizedBarcode(long instance, int index, LocalizedBarcodeElement element, float[] matrixElements);
    }
}
