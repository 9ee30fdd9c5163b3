/*
 * Wraps a native unit that holds a single deformation-resisted barcode. It offers a getter and a
 * setter, and the setter carries a transform flattened from an optional Android Matrix. The public
 * methods delegate to static helpers on the nested CppProxy, which pass its mInstance handle to
 * native code.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class DeformationResistedBarcodeImageUnit extends IntermediateResultUnit {
	/**
	 * This constructor is public, while the sibling unit classes use protected ones.
	 */
	public DeformationResistedBarcodeImageUnit(long addr) {
		super(addr);
	}
	public DeformationResistedBarcode getDeformationResistedBarcode(){
		return CppProxy.getDeformationResistedBarcode2((CppProxy) cppInstance);
	}
	/**
	 * A null matrix is accepted and is treated as the identity transform.
	 */
	public int setDeformationResistedBarcode(DeformationResistedBarcode deformationResistedBarcode,final Matrix matrix) {
		return CppProxy.setDeformationResistedBarcode2((CppProxy) cppInstance,
				deformationResistedBarcode, matrix);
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
		static DeformationResistedBarcode getDeformationResistedBarcode2(final CppProxy cppProxy) {
			return cppProxy.nativeGetDeformationResistedBarcode(cppProxy.mInstance);
		}
		static int setDeformationResistedBarcode2(final CppProxy cppProxy,final DeformationResistedBarcode deformationResistedBarcode,final Matrix matrix) {
			// getValues writes the nine matrix entries in row-major order, for example
			// [2,0,0,0,2,0,0,0,1] for a uniform scale by 2.
			float[] values = new float[9];
			(null==matrix?new Matrix():matrix).getValues(values);
			return cppProxy.nativeSetDeformationResistedBarcode(cppProxy.mInstance,deformationResistedBarcode,values);
		}
		private native DeformationResistedBarcode nativeGetDeformationResistedBarcode(long addr);
		/**
		 * Synchronized on the proxy, so concurrent sets on one unit do not overlap, but a get can
		 * run alongside a set.
		 */
		private synchronized native int nativeSetDeformationResistedBarcode(long addr,DeformationResistedBarcode deformationResistedBarcode,float[] values);
	}
}
