/*
 * Carries a native pointer as an opaque handle that it never frees; the no-argument constructor
 * leaves it 0, and getCPtr maps null to 0.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_alrirex__optionalT_float_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_alrirex__optionalT_float_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_alrirex__optionalT_float_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_alrirex__optionalT_float_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
