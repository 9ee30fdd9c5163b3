/*
 * Holds an opaque native address of a callback that takes an array of four doubles; callers pass
 * it through getCPtr, which yields 0 for null.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
