/*
 * Wraps a native pointer as an opaque handle: the wrapper never dereferences or frees it, the
 * no-argument constructor stores 0, and getCPtr returns 0 for null.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
