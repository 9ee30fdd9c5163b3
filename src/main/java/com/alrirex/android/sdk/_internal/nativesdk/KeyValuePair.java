/*
 * Wraps a native pair of two strings, first and second, read and written through alrirexJNI. Each
 * public constructor creates an owned native pair: an empty one, one built from two strings, or a
 * copy of another pair.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class KeyValuePair {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public KeyValuePair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KeyValuePair() {
    this(alrirexJNI.new_KeyValuePair__SWIG_0(), true);
  }

  public KeyValuePair(String first, String second) {
    this(alrirexJNI.new_KeyValuePair__SWIG_1(first, second), true);
  }

  public KeyValuePair(KeyValuePair other) {
    // getCPtr yields 0 for a null other, so that is the address handed to the native copy
    // constructor.
    this(alrirexJNI.new_KeyValuePair__SWIG_2(getCPtr(other), other), true);
  }

  public static long getCPtr(KeyValuePair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees only when swigCMemOwn is set, then zeroes swigCPtr, so repeated calls and a later
   * finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_KeyValuePair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(String first) {
    alrirexJNI.KeyValuePair_first_set(swigCPtr, this, first);
  }

  public String getFirst() {
    return alrirexJNI.KeyValuePair_first_get(swigCPtr, this);
  }

  public void setSecond(String second) {
    alrirexJNI.KeyValuePair_second_set(swigCPtr, this, second);
  }

  public String getSecond() {
    return alrirexJNI.KeyValuePair_second_get(swigCPtr, this);
  }

}
