package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native AR fentelin session: the compass arrow, the target and the turn waypoints of a route.
 */
public class ArFentelinSession {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ArFentelinSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ArFentelinSession obj) {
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
        alrirexJNI.delete_ArFentelinSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** The arrow belongs to the session: the wrapper does not own it. */
  public ArObject getArrow() {
    long cPtr = alrirexJNI.ArFentelinSession_getArrow(swigCPtr, this);
    return (cPtr == 0) ? null : new ArObject(cPtr, false);
  }

  public ArObject getTarget() {
    long cPtr = alrirexJNI.ArFentelinSession_getTarget(swigCPtr, this);
    return (cPtr == 0) ? null : new ArObject(cPtr, false);
  }

  public void updateRoute(Route route) {
    alrirexJNI.ArFentelinSession_updateRoute(swigCPtr, this, Route.getCPtr(route), route);
  }

  /** Fills waypoints; true when they changed since the last call. */
  public boolean getWaypoints(ArRoute waypoints) {
    return alrirexJNI.ArFentelinSession_getWaypoints(swigCPtr, this, ArRoute.getCPtr(waypoints), waypoints);
  }
}
