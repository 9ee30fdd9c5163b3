package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native AR transforms. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class ArTransforms {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ArTransforms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ArTransforms() {
    this(alrirexJNI.new_ArTransforms(), true);
  }

  public static long getCPtr(ArTransforms obj) {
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
        alrirexJNI.delete_ArTransforms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** False until transforms have been loaded. */
  public boolean hasValue() {
    return alrirexJNI.ArTransforms_hasValue(swigCPtr, this);
  }

  /** Reads the transforms from their serialized form; false leaves them as they were. */
  public boolean deserialize(ByteArray data) {
    return alrirexJNI.ArTransforms_deserialize(swigCPtr, this, ByteArray.getCPtr(data), data);
  }

  public void arToGeo(FloatArray16 poseMatrix, Location out) {
    alrirexJNI.ArTransforms_arToGeo__SWIG_0(swigCPtr, this, FloatArray16.getCPtr(poseMatrix), poseMatrix, Location.getCPtr(out), out);
  }

  public void arToGeo(float x, float y, float z, Location out) {
    alrirexJNI.ArTransforms_arToGeo__SWIG_1(swigCPtr, this, x, y, z, Location.getCPtr(out), out);
  }

  public void geoToAr(Wgs84 coordinate, int floor, double bearing, double elevation, FloatArray16 matrixOut) {
    alrirexJNI.ArTransforms_geoToAr(swigCPtr, this, Wgs84.getCPtr(coordinate), coordinate, floor, bearing, elevation, FloatArray16.getCPtr(matrixOut), matrixOut);
  }
}
