package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native list of the AR waypoint objects of a route.
 */
public class ArRoute {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ArRoute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ArRoute obj) {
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
        alrirexJNI.delete_ArRoute(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ArRoute() {
    this(alrirexJNI.new_ArRoute(), true);
  }

  public int size() {
    return alrirexJNI.ArRoute_size(swigCPtr, this);
  }

  /** The objects belong to the list: the wrapper does not own them. */
  public ArObject get(int index) {
    long cPtr = alrirexJNI.ArRoute_get(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ArObject(cPtr, false);
  }
}
