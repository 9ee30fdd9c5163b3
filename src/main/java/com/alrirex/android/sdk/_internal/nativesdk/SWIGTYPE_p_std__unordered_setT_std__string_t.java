/*
 * Holds an opaque native address of a set of strings; the default constructor leaves it 0, and
 * getCPtr returns 0 for null.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__unordered_setT_std__string_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__unordered_setT_std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__unordered_setT_std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__unordered_setT_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
