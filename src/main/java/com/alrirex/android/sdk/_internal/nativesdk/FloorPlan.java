package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native floor plan. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class FloorPlan {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public FloorPlan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public FloorPlan() {
    this(alrirexJNI.new_FloorPlan(), true);
  }

  public static long getCPtr(FloorPlan obj) {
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
        alrirexJNI.delete_FloorPlan(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
