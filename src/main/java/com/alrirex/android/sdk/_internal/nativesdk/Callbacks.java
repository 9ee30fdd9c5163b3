package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native callbacks of an SDK instance, connected as a director: the native side calls back into
 * this Java object. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class Callbacks {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Callbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Callbacks() {
    this(alrirexJNI.new_Callbacks(), true);
    alrirexJNI.Callbacks_director_connect(this, swigCPtr, true, true);
  }

  public static long getCPtr(Callbacks obj) {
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
        alrirexJNI.delete_Callbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
