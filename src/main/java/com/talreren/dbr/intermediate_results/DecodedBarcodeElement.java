/*
 * Wraps one native decoded-barcode record: text, raw bytes, format, confidence, angle, module
 * size, flags, details and nested extended results. Each public getter or setter casts cppInstance
 * to the nested CppProxy, whose private methods forward mInstance to a native call. The CppProxy
 * is protected so that ExtendedBarcodeResult can extend it and still satisfy these casts.
 */
package com.talreren.dbr.intermediate_results;

import com.talreren.core.intermediate_results.RegionObjectElement;
import com.talreren.dbr.BarcodeDetails;

public class DecodedBarcodeElement extends RegionObjectElement {
	@Override
	protected CppProxy getCppProxy(long addr) {
		return CppProxy.getInstance(addr);
	}
	/**
	 * Allocates a fresh native record and returns the handle that the no-argument constructor
	 * hands to the superclass.
	 */
	private native static long nativeCreateInstance();
	public DecodedBarcodeElement(){
		super(nativeCreateInstance());
	}
	/**
	 * Wraps a native record that already exists at addr instead of allocating one.
	 */
	protected DecodedBarcodeElement(long addr) {
		super(addr);
	}
	public int getAngle() {
		return ((CppProxy)cppInstance).getAngle();
	}
	public byte[] getBytes() {
		return ((CppProxy)cppInstance).getBytes();
	}
	public int getConfidence() {
		return ((CppProxy) cppInstance).getConfidence();
	}
	public BarcodeDetails getDetails() {
		return ((CppProxy)cppInstance).getDetails();
	}
	/**
	 * Each element of the returned array is itself a DecodedBarcodeElement subclass, so one
	 * element nests further wrappers.
	 */
	public ExtendedBarcodeResult[] getExtendedBarcodeResults() {
		return ((CppProxy) cppInstance).getExtendedBarcodeResults();
	}
	public long getFormat() {
		return ((CppProxy)cppInstance).getFormat();
	}
	public String getFormatString() {
		return  ((CppProxy)cppInstance).getFormatString();
	}
	public int getModuleSize() {
		return  ((CppProxy)cppInstance).getModuleSize();
	}
	public String getText() {
		return  ((CppProxy)cppInstance).getText();
	}
	public boolean isDPM() {
		return ((CppProxy)cppInstance).isDPM();
	}
	public boolean isMirrored() {
		return ((CppProxy)cppInstance).isMirrored();
	}
	/**
	 * The four setters write through to the native record. They return nothing, so any rejection
	 * by the native side is not visible here.
	 */
	public void setBytes(byte[] bytes) {
		((CppProxy)cppInstance).setBytes(bytes);
	}
	public void setConfidence(int confidence) {
		((CppProxy) cppInstance).setConfidence(confidence);
	}
	public void setFormat(long format) {
		((CppProxy)cppInstance).setFormat(format);
	}
	public void setText(String text) {
		((CppProxy)cppInstance).setText(text);
	}

	/**
	 * Subclass proxies inherit all of these forwarders, which is how ExtendedBarcodeResult answers
	 * getText and the other getters.
	 */
	protected static class CppProxy extends RegionObjectElement.CppProxy {
		protected CppProxy(final long addr){
			super(addr);
		}
		/**
		 * Private, so a subclass proxy must declare its own lookup for its own class.
		 */
		private static CppProxy getInstance(final long addr){
			return (CppProxy)CppProxy.getInstance(addr,CppProxy.class);
		}
		private int getAngle() {
			return nativeGetAngle(mInstance);
		}
		private byte[] getBytes(){
			return nativeGetBytes(mInstance);
		}
		private int getConfidence() {
			return nativeGetConfidence(mInstance);
		}
		private BarcodeDetails getDetails() {
			return nativeGetDetails(mInstance);
		}
		private ExtendedBarcodeResult[] getExtendedBarcodeResults() {
			return nativeGetExtendedBarcodeResults(mInstance);
		}
		private long getFormat() {
			return nativeGetFormat(mInstance);
		}
		private String getFormatString() {
			return nativeGetFormatString(mInstance);
		}
		private int getModuleSize() {
			return nativeGetModuleSize(mInstance);
		}
		private String getText() {
			return nativeGetText(mInstance);
		}
		private boolean isDPM() {
			return nativeIsDPM(mInstance);
		}
		private boolean isMirrored() {
			return nativeIsMirrored(mInstance);
		}
		private void setBytes(byte[] bytes) {
			nativeSetBytes(mInstance,bytes);
		}
		private void setConfidence(int confidence) {
			nativeSetConfidence(mInstance,confidence);
		}
		private void setFormat(long format) {
			nativeSetFormat(mInstance,format);
		}
		private void setText(String text) {
			nativeSetText(mInstance,text);
		}
		/**
		 * All natives take the raw handle explicitly rather than reading mInstance themselves.
		 */
		private native byte[] nativeGetBytes(long addr);
		private native BarcodeDetails nativeGetDetails(long addr);
		private native ExtendedBarcodeResult[] nativeGetExtendedBarcodeResults(long addr);
		private native String nativeGetText(long addr);
		private native long nativeGetFormat(long addr);
		private native String nativeGetFormatString(long addr);
		private native boolean nativeIsDPM(long addr);
		private native boolean nativeIsMirrored(long addr);
		private native int nativeGetModuleSize(long addr);
		private native int nativeGetAngle(long addr);
		/**
		 * Only the setters are synchronized on the proxy, so concurrent writes on one proxy are
		 * serialized, but reads are not.
		 */
		private synchronized native void nativeSetBytes(long cppInstance, byte[] bytes);
		private native int nativeGetConfidence(long cppInstance);
		private synchronized native void nativeSetConfidence(long cppInstance,int confidence);
		private synchronized native void nativeSetText(long cppInstance, String text);
		private synchronized native void nativeSetFormat(long cppInstance, long format);
	}
}
