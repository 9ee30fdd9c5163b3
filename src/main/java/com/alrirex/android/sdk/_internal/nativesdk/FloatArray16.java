/*
 * Gives Java a native 16-float buffer that calls such as ArObject.getModelMatrix and
 * ArTransforms.geoToAr fill or read; get and set each cross into native code for one element, so
 * copying a full matrix takes sixteen calls.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native array of sixteen floats (a 4x4 matrix). The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class FloatArray16 {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public FloatArray16(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * The no-argument constructor allocates the buffer natively and owns it, so delete or finalize
   * frees it.
   */
  public FloatArray16() {
    this(alrirexJNI.new_FloatArray16(), true);
  }

  public static long getCPtr(FloatArray16 obj) {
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
        alrirexJNI.delete_FloatArray16(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return alrirexJNI.FloatArray16_size(swigCPtr, this);
  }

  public float get(int index) {
    return alrirexJNI.FloatArray16_get(swigCPtr, this, index);
  }

  public void set(int index, float value) {
    alrirexJNI.FloatArray16_set(swigCPtr, this, index, value);
  }
}
