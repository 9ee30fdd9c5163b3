/*
 * Holds a native pointer as an opaque value that Java code can pass back to native calls; nothing
 * here dereferences or frees it, and futureUse is ignored.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_fdouble_constF_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fdouble_constF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fdouble_constF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fdouble_constF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
