package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;

/**
 * Intermediate result unit for text-removed binary image.
 * <p>
 * It is used to store a text-removed binary image.
 */
public class TextRemovedBinaryImageUnit extends IntermediateResultUnit {

    /**
     * Java-side handle for a native text-removed binary image unit, adding image data access to
     * the base proxy.
     */
    private static class CppProxy extends IntermediateResultUnit.CppProxy {
        // Read before each lookup so that the proxy class is initialised.
        public static final int INIT_TOKEN;

        static {
            // Assigned in a static block so that reading it forces class initialisation instead of
            // being inlined.
            INIT_TOKEN = 0;
        }

        static ImageData getImageData3(CppProxy proxy) {
            return proxy.nativeGetImageData(proxy.mInstance);
        }

        static int setImageData3(CppProxy proxy, ImageData imageData) {
            return proxy.nativeSetImageData(proxy.mInstance, imageData);
        }

        protected CppProxy(long nativeRef) {
            super(nativeRef);
        }
        private native ImageData nativeGetImageData(long thiz);
        private native int nativeSetImageData(long thiz, ImageData imageData);
    }

    /**
     * Private so that instances only wrap an existing native reference.
     */
    private TextRemovedBinaryImageUnit(long nativeRef) {
        super(nativeRef);
    }

    @Override
    protected CppProxy getCppProxy(long nativeRef) {
        // Reading the token initialises CppProxy before getInstance builds it.
        int initToken = CppProxy.INIT_TOKEN;
        // Returns the live proxy already recorded for this native reference when there is one.
        return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(nativeRef, CppProxy.class);
    }

    /**
     * Gets the image data of the image data unit.
     *
     * @return The image data of the image data unit.
     */
    public ImageData getImageData() {
        return CppProxy.getImageData3((CppProxy) cppInstance);
    }

    /**
     * Sets the image data for the image data unit.
     *
     * @param imageData The image data to be set.
     * @return The result of the operation.
     */
    public int setImageData(ImageData imageData) {
        // The cast holds because getCppProxy only ever returns this class's CppProxy.
        return CppProxy.setImageData3((CppProxy) cppInstance, imageData);
    }

}
