/*
 * Keeps a native pointer only so it can be passed back to alrirexJNI calls; no delete exists, and
 * futureUse is ignored.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_alrirex__optionalT_int_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_alrirex__optionalT_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_alrirex__optionalT_int_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_alrirex__optionalT_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
