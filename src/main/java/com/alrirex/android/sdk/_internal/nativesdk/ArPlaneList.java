package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native list of AR planes. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class ArPlaneList {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ArPlaneList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ArPlaneList() {
    this(alrirexJNI.new_ArPlaneList(), true);
  }

  public static long getCPtr(ArPlaneList obj) {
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
        alrirexJNI.delete_ArPlaneList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
