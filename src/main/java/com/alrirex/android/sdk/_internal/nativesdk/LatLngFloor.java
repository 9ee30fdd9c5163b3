/*
 * Wraps a native record pairing a Wgs84 coordinate with an integer floor. Each accessor forwards
 * to alrirexJNI with the native address, and delete frees the record at most once, only when
 * swigCMemOwn is set.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class LatLngFloor {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public LatLngFloor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public LatLngFloor() {
    this(alrirexJNI.new_LatLngFloor(), true);
  }

  public static long getCPtr(LatLngFloor obj) {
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
        alrirexJNI.delete_LatLngFloor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCoordinate(Wgs84 coordinate) {
    alrirexJNI.LatLngFloor_coordinate_set(swigCPtr, this, Wgs84.getCPtr(coordinate), coordinate);
  }

  /**
   * A zero address becomes null; otherwise the Wgs84 is a non-owning view that frees nothing when
   * deleted.
   */
  public Wgs84 getCoordinate() {
    long cPtr = alrirexJNI.LatLngFloor_coordinate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Wgs84(cPtr, false);
  }

  public void setFloor(int floor) {
    alrirexJNI.LatLngFloor_floor_set(swigCPtr, this, floor);
  }

  public int getFloor() {
    return alrirexJNI.LatLngFloor_floor_get(swigCPtr, this);
  }

}
