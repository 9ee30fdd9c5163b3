package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native array of four doubles. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class DoubleArray4 {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DoubleArray4(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public DoubleArray4() {
    this(alrirexJNI.new_DoubleArray4(), true);
  }

  public static long getCPtr(DoubleArray4 obj) {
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
        alrirexJNI.delete_DoubleArray4(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
