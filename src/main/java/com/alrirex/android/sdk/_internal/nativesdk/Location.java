/*
 * Wraps a native location record with a coordinate, accuracy, bearing, floor and floor certainty.
 * Each accessor makes one alrirexJNI call with the native address and this object, and no values
 * are kept on the Java side. The memory is freed through delete, called directly or by finalize,
 * only when this wrapper owns it.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Location {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Location(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Location() {
    this(alrirexJNI.new_Location(), true);
  }

  /**
   * Returns 0 for null, so a missing Location crosses to native code as address 0.
   */
  public static long getCPtr(Location obj) {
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
        alrirexJNI.delete_Location(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCoordinate(Wgs84 coordinate) {
    alrirexJNI.Location_coordinate_set(swigCPtr, this, Wgs84.getCPtr(coordinate), coordinate);
  }

  /**
   * Zero becomes null; any other address gets a Wgs84 built without ownership, so deleting it
   * frees nothing.
   */
  public Wgs84 getCoordinate() {
    long cPtr = alrirexJNI.Location_coordinate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Wgs84(cPtr, false);
  }

  public void setAccuracy(float accuracy) {
    alrirexJNI.Location_accuracy_set(swigCPtr, this, accuracy);
  }

  public float getAccuracy() {
    return alrirexJNI.Location_accuracy_get(swigCPtr, this);
  }

  public void setBearing(float bearing) {
    alrirexJNI.Location_bearing_set(swigCPtr, this, bearing);
  }

  public float getBearing() {
    return alrirexJNI.Location_bearing_get(swigCPtr, this);
  }

  public void setFloor(int floor) {
    alrirexJNI.Location_floor_set(swigCPtr, this, floor);
  }

  public int getFloor() {
    return alrirexJNI.Location_floor_get(swigCPtr, this);
  }

  public void setFloorCertainty(float floorCertainty) {
    alrirexJNI.Location_floorCertainty_set(swigCPtr, this, floorCertainty);
  }

  public float getFloorCertainty() {
    return alrirexJNI.Location_floorCertainty_get(swigCPtr, this);
  }

}
