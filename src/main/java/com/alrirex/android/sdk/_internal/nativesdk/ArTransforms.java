package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native AR transforms. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class ArTransforms {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ArTransforms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ArTransforms() {
    this(alrirexJNI.new_ArTransforms(), true);
  }

  public static long getCPtr(ArTransforms obj) {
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
        alrirexJNI.delete_ArTransforms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
