package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native list of strings. The wrapper owns the native object only when built with cMemoryOwn true.
 */
public class StringList {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public StringList() {
    this(alrirexJNI.new_StringList(), true);
  }

  public static long getCPtr(StringList obj) {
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
        alrirexJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
