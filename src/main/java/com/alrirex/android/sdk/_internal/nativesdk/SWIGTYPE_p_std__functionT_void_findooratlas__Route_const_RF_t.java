/*
 * Holds an opaque native address of a callback that takes a Route; the wrapper only stores the
 * address and never frees the native side.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
