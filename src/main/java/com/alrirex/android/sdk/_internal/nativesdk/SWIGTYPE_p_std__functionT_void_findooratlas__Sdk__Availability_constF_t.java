/*
 * Holds an opaque native address of a callback that takes an Sdk availability value; the wrapper
 * has no delete, and getCPtr turns null into 0.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
