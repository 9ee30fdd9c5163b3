/*
 * Holds a latitude and longitude pair in native memory; each getter and setter is one native call,
 * and the object is handed by pointer to ArSession.createArPOI, ArSession.startFentelin and
 * ArTransforms.geoToAr.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native WGS84 coordinate: latitude and longitude in degrees. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class Wgs84 {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Wgs84(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Creates a native coordinate this wrapper owns, so delete or finalize frees it; its starting
   * lat and lon are whatever the native constructor sets.
   */
  public Wgs84() {
    this(alrirexJNI.new_Wgs84(), true);
  }

  public static long getCPtr(Wgs84 obj) {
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
        alrirexJNI.delete_Wgs84(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLat(double value) {
    alrirexJNI.Wgs84_lat_set(swigCPtr, this, value);
  }

  public double getLat() {
    return alrirexJNI.Wgs84_lat_get(swigCPtr, this);
  }

  public void setLon(double value) {
    alrirexJNI.Wgs84_lon_set(swigCPtr, this, value);
  }

  public double getLon() {
    return alrirexJNI.Wgs84_lon_get(swigCPtr, this);
  }
}
