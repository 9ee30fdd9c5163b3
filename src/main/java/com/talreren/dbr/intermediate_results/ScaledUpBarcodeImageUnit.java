/*
 * Wraps a native image holder, reached through a long handle, so that Java code can read and
 * replace its ImageData. The getter goes through a static helper that takes the proxy, while the
 * setter calls an instance method on the cast proxy. Both pass the stored mInstance handle to
 * native code.
 */
package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class ScaledUpBarcodeImageUnit extends IntermediateResultUnit
{
    public ScaledUpBarcodeImageUnit(long nativeInstance)
    {
        super(nativeInstance);
    }

    @Override
    protected CppProxy getCppProxy(long nativeInstance)
    {
        return CppProxy.wrap(nativeInstance);
    }

    public ImageData getImageData()
    {
        return CppProxy.getImageData((CppProxy) cppInstance);
    }

    public int setImageData(ImageData imageData)
    {
        // Unlike getImageData, this calls a final instance method on the proxy, which reads its
        // own mInstance.
        return ((CppProxy) cppInstance).setImageData(imageData);
    }

    private static class CppProxy extends IntermediateResultUnit.CppProxy
    {
        protected CppProxy(long nativeInstance)
        {
            super(nativeInstance);
        }

        static CppProxy wrap(long nativeInstance)
        {
            return (CppProxy)IntermediateResultUnit.CppProxy.getInstance(nativeInstance, CppProxy.class);
        }

        static ImageData getImageData(CppProxy proxy)
        {
            return proxy.nativeGetImageData(proxy.mInstance);
        }

        public final int setImageData(ImageData imageData)
        {
            return nativeSetImageData(mInstance, imageData);
        }

        private native ImageData nativeGetImageData(long instance);
        /**
         * Only the setter is synchronized on the proxy; nativeGetImageData takes no lock.
         */
        private synchronized native int nativeSetImageData(long instance, ImageData imageData);
    }
}
