package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native venue. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class Venue {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Venue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Venue() {
    this(alrirexJNI.new_Venue(), true);
  }

  public static long getCPtr(Venue obj) {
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
        alrirexJNI.delete_Venue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
