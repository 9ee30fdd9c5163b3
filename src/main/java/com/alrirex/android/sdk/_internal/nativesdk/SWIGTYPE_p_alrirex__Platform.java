/*
 * Holds a bare native platform pointer without ownership, so nothing is ever freed, and the
 * constructor's boolean is ignored.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_alrirex__Platform {
  public transient long swigCPtr;

  public SWIGTYPE_p_alrirex__Platform(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_alrirex__Platform() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_alrirex__Platform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
