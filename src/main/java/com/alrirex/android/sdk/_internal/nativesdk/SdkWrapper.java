package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native holder of one SDK instance built with the given callbacks. The wrapper owns the native
 * object only when built with cMemoryOwn true.
 */
public class SdkWrapper {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public SdkWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public SdkWrapper(Callbacks callbacks) {
    this(alrirexJNI.new_SdkWrapper(Callbacks.getCPtr(callbacks), callbacks), true);
  }

  public static long getCPtr(SdkWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_SdkWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** The SDK instance; it belongs to the wrapper. */
  public Sdk get() {
    long cPtr = alrirexJNI.SdkWrapper_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Sdk(cPtr, false);
  }
}
