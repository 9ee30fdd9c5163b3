/*
 * Wraps a native unit that holds one barcode image and its location quadrilateral. Reads go
 * straight to native code. setLocation flattens an optional Matrix into nine floats and then calls
 * a native setter that is synchronized on the proxy.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class ComplementedBarcodeImageUnit extends IntermediateResultUnit {
	protected ComplementedBarcodeImageUnit(long addr) {
		super(addr);
	}
	/**
	 * Unlike the other accessors, this calls an instance method on the proxy rather than a static
	 * helper, though the result is the same native call.
	 */
	public ImageData getImageData(){
		return ((CppProxy) cppInstance).getImageData7();
	}
	public Quadrilateral getLocation(){
		return CppProxy.getLocation2((CppProxy) cppInstance);
	}
	/**
	 * Passing a null matrix sends the identity transform together with the location.
	 */
	public int setLocation(final Quadrilateral location,final Matrix matrix) {
		return CppProxy.setLocation2((CppProxy) cppInstance, location, matrix);
	}
	@Override
	protected CppProxy getCppProxy(long addr) {
		return CppProxy.forHandle(addr);
	}
	private static class CppProxy extends IntermediateResultUnit.CppProxy {
		protected CppProxy(final long addr) {
			super(addr);
		}
		static CppProxy forHandle(final long addr) {
			return (CppProxy) CppProxy.getInstance(addr, CppProxy.class);
		}
		public final ImageData getImageData7(){
			return nativeGetImage(mInstance);
		}
		static Quadrilateral getLocation2(final CppProxy cppProxy) {
			return cppProxy.nativeGetLocation(cppProxy.mInstance);
		}
		static int setLocation2(final CppProxy cppProxy, final Quadrilateral location,final Matrix matrix) {
			// The nine row-major values come from getValues. A null matrix is swapped for a new
			// identity Matrix first, so the native side always receives a full array.
			float[] values = new float[9];
			(null==matrix?new Matrix():matrix).getValues(values);
			return cppProxy.nativeSetLocation(cppProxy.mInstance, location, values);
		}
		private native ImageData nativeGetImage(long addr);
		private native Quadrilateral nativeGetLocation(long addr);
		/**
		 * Only the setter is synchronized, so a read can run at the same time as a write on the
		 * same proxy.
		 */
		private synchronized native int nativeSetLocation(long addr, Quadrilateral location,float[] values);
	}
}
