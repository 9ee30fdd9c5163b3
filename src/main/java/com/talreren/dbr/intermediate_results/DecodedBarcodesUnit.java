/*
 * Wraps a native collection of decoded barcodes, exposing its count, indexed and bulk reads,
 * clear, and set. Public methods delegate to static CppProxy helpers that forward the mInstance
 * handle. The mutators are synchronized natives, and set flattens an optional Matrix to nine
 * floats before crossing into native code.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class DecodedBarcodesUnit extends IntermediateResultUnit {
	protected DecodedBarcodesUnit(long addr) {
		super(addr);
	}

	public int getCount(){
		return CppProxy.getCount7((CppProxy) cppInstance);
	}

	/**
	 * The index is passed through unchecked, so bounds handling is left to the native side.
	 */
	public DecodedBarcodeElement getDecodedBarcode(final int index){
		return CppProxy.getDecodedBarcode2((CppProxy) cppInstance, index);
	}

	public DecodedBarcodeElement[] getDecodedBarcodes(){
		return CppProxy.getDecodedBarcodes2((CppProxy) cppInstance);
	}

	public void removeAllDecodedBarcodes(){
		CppProxy.removeAllDecodedBarcodes2((CppProxy) cppInstance);
	}

	/**
	 * Unlike the candidate-zone unit, this setter takes no index. The int result comes straight
	 * from the native call.
	 */
	public int setDecodedBarcode(DecodedBarcodeElement decodedBarcode,final Matrix matrix) {
		return CppProxy.setDecodedBarcode2((CppProxy) cppInstance, decodedBarcode, matrix);
	}

	@Override
	protected CppProxy getCppProxy(long addr) {
		return CppProxy.forHandle(addr);
	}

	private static class CppProxy extends IntermediateResultUnit.CppProxy {
		protected CppProxy(final long addr) {
			super(addr);
		}

		static void removeAllDecodedBarcodes2(final CppProxy cppProxy) {
			cppProxy.nativeRemoveAllDecodedBarcodes(cppProxy.mInstance);
		}

		static int getCount7(final CppProxy cppProxy) {
			return cppProxy.nativeGetCount(cppProxy.mInstance);
		}

		static DecodedBarcodeElement[] getDecodedBarcodes2(final CppProxy cppProxy) {
			return cppProxy.nativeGetDecodedBarcodes(cppProxy.mInstance);
		}

		static DecodedBarcodeElement getDecodedBarcode2(final CppProxy cppProxy, final int index) {
			return cppProxy.nativeGetDecodedBarcode(cppProxy.mInstance,index);
		}

		/**
		 * A null matrix becomes a new identity Matrix, so the array is always [1,0,0,0,1,0,0,0,1]
		 * in that case.
		 */
		static int setDecodedBarcode2(final CppProxy cppProxy, final DecodedBarcodeElement decodedBarcode,final Matrix matrix) {
			float[] values = new float[9];
			(null==matrix?new Matrix():matrix).getValues(values);
			return cppProxy.nativeSetDecodedBarcode(cppProxy.mInstance,decodedBarcode,values);
		}

		static CppProxy forHandle(final long addr){
			return (CppProxy) CppProxy.getInstance(addr,CppProxy.class);
		}

		/**
		 * The clear and set operations lock the proxy, while count and the reads run unlocked.
		 */
		private synchronized native void nativeRemoveAllDecodedBarcodes(long addr);

		private native int nativeGetCount(long addr);

		private native DecodedBarcodeElement[] nativeGetDecodedBarcodes(long addr);

		private native DecodedBarcodeElement nativeGetDecodedBarcode(long addr,int index);

		private synchronized native int nativeSetDecodedBarcode(long addr,DecodedBarcodeElement decodedBarcode,float[] values);
	}
}
