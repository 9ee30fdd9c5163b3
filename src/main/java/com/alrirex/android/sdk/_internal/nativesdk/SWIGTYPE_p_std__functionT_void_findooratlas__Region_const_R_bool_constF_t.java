/*
 * Holds an opaque native address of a callback that takes a Region and a bool; the object only
 * stores it, and getCPtr turns a null wrapper into 0.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
