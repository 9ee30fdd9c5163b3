/*
 * Holds the pointer to a native geofence; with no accessors, Java can only create it, pass it by
 * pointer and free it.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native geofence. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class Geofence {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Geofence(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a new native geofence owned by this wrapper, freed by delete or finalize.
   */
  public Geofence() {
    this(alrirexJNI.new_Geofence(), true);
  }

  public static long getCPtr(Geofence obj) {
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
        alrirexJNI.delete_Geofence(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
