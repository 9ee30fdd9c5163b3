package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native byte buffer. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class ByteArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ByteArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ByteArray() {
    this(alrirexJNI.new_ByteArray(), true);
  }

  public static long getCPtr(ByteArray obj) {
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
        alrirexJNI.delete_ByteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
