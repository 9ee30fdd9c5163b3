/*
 * Holds an opaque native address of byte data; getCPtr returns 0 for null, so callers may pass
 * null through.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_uint8_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_uint8_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_uint8_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_uint8_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
