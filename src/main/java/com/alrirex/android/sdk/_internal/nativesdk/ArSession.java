/*
 * Wraps a native AR session that AR objects and fentelin sessions are created from; every wrapper
 * it hands back owns its native object, so deleting or finalizing that wrapper frees it.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native AR session: places objects given in world coordinates into the AR frame once transforms are known.
 */
public class ArSession {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ArSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ArSession obj) {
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
        alrirexJNI.delete_ArSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Null when the native side returns no session, so callers must check before use.
   */
  public static ArSession create() {
    long cPtr = alrirexJNI.ArSession_create();
    return (cPtr == 0) ? null : new ArSession(cPtr, true);
  }

  public boolean converged() {
    return alrirexJNI.ArSession_converged(swigCPtr, this);
  }

  /**
   * Hands the transforms to the native session; the Java object is passed with its pointer so it
   * stays reachable, and unfinalized, for the length of the call.
   */
  public void updateTransforms(ArTransforms transforms) {
    alrirexJNI.ArSession_updateTransforms(swigCPtr, this, ArTransforms.getCPtr(transforms), transforms);
  }

  /**
   * Null when the native call returns no object.
   */
  public ArObject createArPOI(Wgs84 coordinate, int floor, double bearing, double elevation) {
    long cPtr = alrirexJNI.ArSession_createArPOI(swigCPtr, this, Wgs84.getCPtr(coordinate), coordinate, floor, bearing, elevation);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }

  public ArFentelinSession startFentelin(Wgs84 destination, int floor) {
    long cPtr = alrirexJNI.ArSession_startFentelin(swigCPtr, this, Wgs84.getCPtr(destination), destination, floor);
    return (cPtr == 0) ? null : new ArFentelinSession(cPtr, true);
  }
}
