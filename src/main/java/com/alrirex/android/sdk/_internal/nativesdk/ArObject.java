package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native AR object (a point of interest, arrow or waypoint). The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class ArObject {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ArObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ArObject obj) {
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
        alrirexJNI.delete_ArObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Writes the object's model matrix; false, leaving the matrix alone, while none is known. */
  public boolean getModelMatrix(FloatArray16 modelMatrix) {
    return alrirexJNI.ArObject_getModelMatrix(swigCPtr, this, FloatArray16.getCPtr(modelMatrix), modelMatrix);
  }

  public void setCameraMatrix(FloatArray16 cameraMatrix) {
    alrirexJNI.ArObject_setCameraMatrix(swigCPtr, this, FloatArray16.getCPtr(cameraMatrix), cameraMatrix);
  }
}
