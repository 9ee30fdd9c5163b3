/*
 * Extends the decoded-barcode wrapper with four read-only native values: clarity, deformation, a
 * result-type code and a sampling image. It inherits every DecodedBarcodeElement accessor. Those
 * accessors work because this class's CppProxy extends DecodedBarcodeElement.CppProxy, so the
 * parent's casts of cppInstance still succeed.
 */
package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.intermediate_results.RegionObjectElement;

public class ExtendedBarcodeResult extends DecodedBarcodeElement {
	@Override
	protected CppProxy getCppProxy(long addr) {
		return CppProxy.getInstance(addr);
	}
	/**
	 * No allocating constructor exists here, so instances only wrap native records at an existing
	 * address.
	 */
	public ExtendedBarcodeResult(long addr) {
		super(addr);
	}
	public int getClarity() {
		return ((CppProxy) cppInstance).getClarity();
	}
	public int getDeformation() {
		return ((CppProxy) cppInstance).getDeformation();
	}
	public int getExtendedBarcodeResultType() {
		return ((CppProxy) cppInstance).getExtendedBarcodeResultType();
	}
	public ImageData getSamplingImage() {
		return ((CppProxy) cppInstance).getSamplingImage();
	}

	protected static class CppProxy extends DecodedBarcodeElement.CppProxy {
		protected CppProxy(final long addr){
			super(addr);
		}
		private static CppProxy getInstance(final long addr){
			// Calls the two-argument lookup through RegionObjectElement.CppProxy with this nested
			// class, because the parent proxy's one-argument lookup is private.
			return (CppProxy)RegionObjectElement.CppProxy.getInstance(addr,CppProxy.class);
		}
		private native ImageData nativeGetSamplingImage(long addr);
		private native int nativeGetDeformation(long addr);
		private native int nativeGetClarity(long addr);
		private native int nativeGetExtendedBarcodeResultType(long addr);
		private int getExtendedBarcodeResultType() {
			return nativeGetExtendedBarcodeResultType(mInstance);
		}
		public int getClarity() {
			return nativeGetClarity(mInstance);
		}
		public int getDeformation() {
			return nativeGetDeformation(mInstance);
		}
		public ImageData getSamplingImage() {
			return nativeGetSamplingImage(mInstance);
		}
	}
}
