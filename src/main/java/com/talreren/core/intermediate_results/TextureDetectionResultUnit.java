/*
 * Wraps a native result that holds X and Y spacing values as ints. Each accessor casts the
 * inherited cppInstance to the nested CppProxy and calls a static helper, which passes the proxy's
 * mInstance handle to a native method, so no spacing value is cached on the Java side.
 */
package com.talreren.core.intermediate_results;

public class TextureDetectionResultUnit extends IntermediateResultUnit {
    private TextureDetectionResultUnit(long nativeCppProxy) {
        super(nativeCppProxy);
    }	

    @Override
    protected CppProxy getCppProxy(long nativeCppProxy) {
        // Reading the field makes sure CppProxy is initialized
        int i = CppProxy.DEFAULT_VALUE;
        return (CppProxy)IntermediateResultUnit.CppProxy.getInstance(nativeCppProxy, CppProxy.class);

    }
	public int getXSpacing() {
        // The cast throws ClassCastException if cppInstance holds a proxy of any other type.
        return CppProxy.getXSpacing2((CppProxy)cppInstance);
    }

    public int getYSpacing() {
        return CppProxy.getYSpacing2((CppProxy)cppInstance);
    }

    public void setXSpacing(int xSpacing) {
        CppProxy.setXSpacing2((CppProxy)cppInstance, xSpacing);
    }

    public void setYSpacing(int ySpacing) {
        CppProxy.setYSpacing2((CppProxy)cppInstance, ySpacing);
    }

    private static class CppProxy extends IntermediateResultUnit.CppProxy{
		/**
		 * It is assigned in a static block, so it is not a compile-time constant; reading it in
		 * getCppProxy therefore makes this nested class initialize before getInstance is called.
		 */
		public static final int DEFAULT_VALUE;

		static {
            DEFAULT_VALUE = 0;
        }

		static int getXSpacing2(CppProxy self) {
            return self.nativeGetXSpacing(self.mInstance);
        }

        static int getYSpacing2(CppProxy self) {
            return self.nativeGetYSpacing(self.mInstance);
        }

        static void setXSpacing2(CppProxy self, int xSpacing) {
            self.nativeSetXSpacing(self.mInstance, xSpacing);
        }

        static void setYSpacing2(CppProxy self, int ySpacing) {
            self.nativeSetYSpacing(self.mInstance, ySpacing);
        }

        /**
         * Constructor.
         * @param nativeRef Native reference.
         * */
         protected CppProxy(long nativeRef) {
            super(nativeRef);
        }

        private native int nativeGetXSpacing(long self);

        private native int nativeGetYSpacing(long self);

        private native void nativeSetXSpacing(long self, int xSpacing);

        private native void nativeSetYSpacing(long self, int ySpacing);
    }
}
