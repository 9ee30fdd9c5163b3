/*
 * Wraps a native ground-truth record that holds a coordinate, a floor number and an outdoors flag.
 * Each field is read and written through alrirexJNI using the native address in swigCPtr, and
 * swigCMemOwn decides whether delete frees that record.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class GroundTruth {
  /**
   * Native address of the wrapped record; 0 once deleted.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public GroundTruth(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public GroundTruth() {
    this(alrirexJNI.new_GroundTruth(), true);
  }

  public static long getCPtr(GroundTruth obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: it frees the record only when owned, then zeroes the pointer
   * either way, so later calls and finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_GroundTruth(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCoordinate(Wgs84 coordinate) {
    alrirexJNI.GroundTruth_coordinate_set(swigCPtr, this, Wgs84.getCPtr(coordinate), coordinate);
  }

  /**
   * The Wgs84 is built with ownership false, so deleting it frees nothing here.
   */
  public Wgs84 getCoordinate() {
    long cPtr = alrirexJNI.GroundTruth_coordinate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Wgs84(cPtr, false);
  }

  public void setFloor(int floor) {
    alrirexJNI.GroundTruth_floor_set(swigCPtr, this, floor);
  }

  public int getFloor() {
    return alrirexJNI.GroundTruth_floor_get(swigCPtr, this);
  }

  public void setOutdoors(boolean outdoors) {
    alrirexJNI.GroundTruth_outdoors_set(swigCPtr, this, outdoors);
  }

  public boolean getOutdoors() {
    return alrirexJNI.GroundTruth_outdoors_get(swigCPtr, this);
  }

}
