/*
 * Opaque native pointer handle with no ownership and no delete; getCPtr returns 0 for null, as
 * does the no-argument form.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__arrayT_double_2_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__arrayT_double_2_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__arrayT_double_2_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__arrayT_double_2_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
