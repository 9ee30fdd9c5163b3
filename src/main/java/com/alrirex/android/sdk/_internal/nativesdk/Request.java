/*
 * Wraps a native HTTP request whose URL, method and headers live in native memory and are read and
 * written through alrirexJNI using the stored address. delete frees the native object only when
 * this wrapper owns it, which is true for one made by the no-argument constructor, and finalize
 * calls delete.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * HTTP request with URL, method and headers.
 */
public class Request {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Request(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Request obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Repeated calls do nothing, because the flag is cleared before the free and the pointer is
   * zeroed afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Request(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Request() {
    this(alrirexJNI.new_Request(), true);
  }

  public void setUrl(String value) {
    alrirexJNI.Request_url_set(swigCPtr, this, value);
  }

  public String getUrl() {
    return alrirexJNI.Request_url_get(swigCPtr, this);
  }

  public void setMethod(String value) {
    alrirexJNI.Request_method_set(swigCPtr, this, value);
  }

  public String getMethod() {
    return alrirexJNI.Request_method_get(swigCPtr, this);
  }

  public void setHeaders(KeyValueList value) {
    alrirexJNI.Request_headers_set(swigCPtr, this, KeyValueList.getCPtr(value), value);
  }

  public KeyValueList getHeaders() {
    // Returns a header list that does not own its native object, or null when the native pointer
    // is 0.
    long cPtr = alrirexJNI.Request_headers_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KeyValueList(cPtr, false);
  }

}
