/*
 * Exposes the ImageData of a native intermediate result through a getter and a setter. Both go
 * through static helpers on the nested CppProxy, which pass its mInstance handle to native
 * methods, so the image is read from and written to native state on every call.
 */
package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;

public class TextureRemovedBinaryImageUnit extends IntermediateResultUnit {
    private TextureRemovedBinaryImageUnit(long nativeCppProxy) {
        super(nativeCppProxy);
    }

    @Override
    protected CppProxy getCppProxy(long nativeCppProxy) {
        // Reading the field makes sure CppProxy is initialized
        int i = CppProxy.DEFAULT_VALUE;
        return (CppProxy)IntermediateResultUnit.CppProxy.getInstance(nativeCppProxy, CppProxy.class);
    }
    public ImageData getImageData() {
        return CppProxy.getImageData4((CppProxy)cppInstance);
    }

    public int setImageData(ImageData imageData) {
        // The int returned is the native setter's result, passed back unchanged.
        return CppProxy.setImageData4((CppProxy)cppInstance, imageData);
    }

    private static class CppProxy extends IntermediateResultUnit.CppProxy{
		/**
		 * It is assigned in a static block rather than at its declaration, so it is not a
		 * compile-time constant and reading it forces the nested class to initialize.
		 */
		public static final int DEFAULT_VALUE;

		static {
            DEFAULT_VALUE = 0;
        }

		static ImageData getImageData4(CppProxy self) {
            return self.nativeGetImageData(self.mInstance);
        }

        static int setImageData4(CppProxy self, ImageData imageData) {
            return self.nativeSetImageData(self.mInstance, imageData);
        }

        /**
         * Constructor.
         * @param nativeRef Native reference.
         * */
         protected CppProxy(long nativeRef) {
            super(nativeRef);
        }

        private native ImageData nativeGetImageData(long self);

        private native int nativeSetImageData(long self, ImageData imageData);
    }
}
