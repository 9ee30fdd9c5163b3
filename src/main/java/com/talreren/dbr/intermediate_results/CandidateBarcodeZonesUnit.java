/*
 * Exposes a native list of candidate barcode zones to Java, with indexed read, add, replace and
 * remove operations. Each public method casts the inherited cppInstance to the nested CppProxy and
 * calls a static helper, which passes the proxy's mInstance handle to a native method. Calls that
 * take an Android Matrix first flatten it into nine floats. Calls that change the list are
 * synchronized on the proxy, while reads are not.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

/**
 * Every public method depends on cppInstance being this file's CppProxy, which is the type
 * getCppProxy returns.
 */
public class CandidateBarcodeZonesUnit extends IntermediateResultUnit {
	protected CandidateBarcodeZonesUnit(long addr) {
		super(addr);
	}
	/**
	 * A null matrix is allowed and is sent as the identity matrix. The int result is whatever the
	 * native add reports.
	 */
	public int addCandidateBarcodeZone(final CandidateBarcodeZone candidateBarcodeZone, final Matrix matrix) {
		return CppProxy.addCandidateBarcodeZone2((CppProxy) cppInstance, candidateBarcodeZone, matrix);
	}
	public CandidateBarcodeZone getCandidateBarcodeZone(final int index) {
		return CppProxy.getCandidateBarcodeZone2((CppProxy) cppInstance, index);
	}
	public CandidateBarcodeZone[] getCandidateBarcodeZones(){
		return CppProxy.getCandidateBarcodeZones2((CppProxy) cppInstance);
	}
	public int getCount() {
		return CppProxy.getCount6((CppProxy) cppInstance);
	}
	public void removeAllCandidateBarcodeZones() {
		CppProxy.removeAllCandidateBarcodeZones2((CppProxy) cppInstance);
	}
	public int removeCandidateBarcodeZone(final int index) {
		return CppProxy.removeCandidateBarcodeZone2((CppProxy) cppInstance, index);
	}
	/**
	 * Same as add, but the zone and its transform replace the entry at index. How an out-of-range
	 * index is handled is left to the native side.
	 */
	public int setCandidateBarcodeZone(final int index,final CandidateBarcodeZone candidateBarcodeZone,final Matrix matrix) {
		return CppProxy.setCandidateBarcodeZone2((CppProxy) cppInstance, index, candidateBarcodeZone, matrix);
	}
	/**
	 * Returns the nested proxy type for a handle, so the casts in the methods above hold.
	 */
	@Override
	protected CppProxy getCppProxy(long addr) {
		return CppProxy.forHandle(addr);
	}
	/**
	 * The static helpers take the proxy as an argument and forward its mInstance handle, so none
	 * of them holds state of its own.
	 */
	private static class CppProxy extends IntermediateResultUnit.CppProxy {
		protected CppProxy(final long addr) {
			super(addr);
		}
		static CppProxy forHandle(final long addr) {
			return (CppProxy) CppProxy.getInstance(addr, CppProxy.class);
		}
		static void removeAllCandidateBarcodeZones2(final CppProxy cppProxy) {
			cppProxy.nativeRemoveAllCandidateBarcodeZones(cppProxy.mInstance);
		}
		static int getCount6(final CppProxy cppProxy) {
			return cppProxy.nativeGetCount(cppProxy.mInstance);
		}
		static CandidateBarcodeZone[] getCandidateBarcodeZones2(final CppProxy cppProxy) {
			return cppProxy.nativeGetCandidateBarcodeZones(cppProxy.mInstance);
		}
		static CandidateBarcodeZone getCandidateBarcodeZone2(final CppProxy cppProxy, final int index) {
			return cppProxy.nativeGetCandidateBarcodeZone(cppProxy.mInstance,index);
		}
		static int addCandidateBarcodeZone2(final CppProxy cppProxy, final CandidateBarcodeZone candidateBarcodeZone,final Matrix matrix) {
			// getValues fills the array in row-major order. A translation of (10, 20) gives
			// [1,0,10,0,1,20,0,0,1], and a null matrix gives the identity [1,0,0,0,1,0,0,0,1].
			float[] values = new float[9];
			(null==matrix?new Matrix():matrix).getValues(values);
			return cppProxy.nativeAddCandidateBarcodeZone(cppProxy.mInstance, candidateBarcodeZone,values);
		}
		static int removeCandidateBarcodeZone2(final CppProxy cppProxy, final int index) {
			return cppProxy.nativeRemoveCandidateBarcodeZone(cppProxy.mInstance,index);
		}
		static int setCandidateBarcodeZone2(final CppProxy cppProxy, final int index,final CandidateBarcodeZone candidateBarcodeZone,final Matrix matrix) {
			float[] values = new float[9];
			(null==matrix?new Matrix():matrix).getValues(values);
			return cppProxy.nativeSetCandidateBarcodeZone(cppProxy.mInstance, index, candidateBarcodeZone, values);
		}
		/**
		 * The four mutating natives are synchronized on the proxy instance, so they cannot overlap
		 * with each other on one proxy. The reads are not synchronized against them.
		 */
		private synchronized native void nativeRemoveAllCandidateBarcodeZones(long addr);
		private native int nativeGetCount(long addr);
		private native CandidateBarcodeZone[] nativeGetCandidateBarcodeZones(long addr);
		private native CandidateBarcodeZone nativeGetCandidateBarcodeZone(long addr,int index);
		private synchronized native int nativeRemoveCandidateBarcodeZone(long addr,int index);
		private synchronized native int nativeSetCandidateBarcodeZone(long addr,int index,CandidateBarcodeZone candidateBarcodeZone,float[] values);
		private synchronized native int nativeAddCandidateBarcodeZone(long addr,CandidateBarcodeZone candidateBarcodeZone,float[] values);
	}
}
