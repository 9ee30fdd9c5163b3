/*
 * Wraps one native localized-barcode record, exposing angle, confidence, module size and the
 * possible formats as both a long and a string. Only the possible formats can be written. Public
 * methods delegate to static CppProxy helpers that forward mInstance to native calls. The nested
 * proxy is private, unlike DecodedBarcodeElement's, so no subclass can reuse it.
 */
package com.talreren.dbr.intermediate_results;

import com.talreren.core.intermediate_results.RegionObjectElement;

public class LocalizedBarcodeElement extends RegionObjectElement {
	@Override
	protected CppProxy getCppProxy(long addr) {
		return CppProxy.forHandle(addr);
	}
	/**
	 * Returns the handle of a newly allocated native record, which the public constructor passes
	 * to the superclass.
	 */
	private native static long nativeCreateInstance();
	public LocalizedBarcodeElement() {
		super(nativeCreateInstance());
	}
	/**
	 * Wraps an existing native record at addr without allocating a new one.
	 */
	protected LocalizedBarcodeElement(long addr) {
		super(addr);
	}

	public int getAngle() {
		return CppProxy.getAngle2((CppProxy) cppInstance);
	}

	public int getConfidence() {
		return CppProxy.getConfidence2((CppProxy) cppInstance);
	}

	public int getModuleSize() {
		return CppProxy.getModuleSize2((CppProxy) cppInstance);
	}

	/**
	 * The numeric and string forms are read by separate native calls, so they reflect the record
	 * at the moment of each call.
	 */
	public long getPossibleFormats() {
		return CppProxy.getPossibleFormats2((CppProxy) cppInstance);
	}


	public String getPossibleFormatsString(){
		return CppProxy.getPossibleFormatsString2((CppProxy) cppInstance);
	}

	/**
	 * The only mutator. The new value replaces the stored one with no check on the Java side.
	 */
	public void setPossibleFormats(final long possibleFormats) {
		CppProxy.setPossibleFormats2((CppProxy) cppInstance, possibleFormats);
	}

	private static class CppProxy extends RegionObjectElement.CppProxy {
		protected CppProxy(final long addr) {
			super(addr);
		}
		static CppProxy forHandle(final long addr) {
			return (CppProxy) CppProxy.getInstance(addr, CppProxy.class);
		}

		static int getAngle2(final CppProxy cppProxy) {
			return cppProxy.nativeGetAngle(cppProxy.mInstance);
		}

		static int getConfidence2(final CppProxy cppProxy) {
			return cppProxy.nativeGetConfidence(cppProxy.mInstance);
		}

		static int getModuleSize2(final CppProxy cppProxy) {
			return cppProxy.nativeGetModuleSize(cppProxy.mInstance);
		}

		static String getPossibleFormatsString2(final CppProxy cppProxy) {
			return cppProxy.nativeGetPossibleFormatsString(cppProxy.mInstance);
		}
		static long getPossibleFormats2(final CppProxy cppProxy) {
			return cppProxy.nativeGetPossibleFormats(cppProxy.mInstance);
		}
		/**
		 * Forwards the long unchanged to the synchronized native setter.
		 */
		static void setPossibleFormats2(final CppProxy cppProxy, final long possibleFormats) {
			cppProxy.nativeSetPossibleFormats(cppProxy.mInstance,possibleFormats);
		}
		private native int nativeGetConfidence(long addr);
		private native int nativeGetModuleSize(long addr);
		private native int nativeGetAngle(long addr);
		private native String nativeGetPossibleFormatsString(long addr);
		private native long nativeGetPossibleFormats(long addr);
		/**
		 * Synchronized on the proxy, so writes are serialized, while the unsynchronized getters
		 * may run alongside them.
		 */
		private synchronized native void nativeSetPossibleFormats(long addr,long possibleFormats);
	}
}
