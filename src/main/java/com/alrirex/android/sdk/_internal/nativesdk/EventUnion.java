/*
 * Lets Java fill a native event value before it reaches the SDK: each setter writes one named
 * field through its own native call, and the Java object is passed with its pointer so the garbage
 * collector cannot finalize it mid-call.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Native device-state event: one value, of the kind named by the Type it is sent with. The wrapper
 * owns the native object only when built with cMemoryOwn true.
 */
public class EventUnion {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public EventUnion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public EventUnion() {
    this(alrirexJNI.new_EventUnion(), true);
  }

  /**
   * A null wrapper becomes pointer 0 for the native side.
   */
  public static long getCPtr(EventUnion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer zeroed after, so a second delete
   * or a later finalize does nothing instead of freeing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_EventUnion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setScreenStatus(boolean value) {
    alrirexJNI.EventUnion_screenStatus_set(swigCPtr, this, value);
  }

  public void setAirplaneMode(boolean value) {
    alrirexJNI.EventUnion_airplaneMode_set(swigCPtr, this, value);
  }

  public void setPowerSaveMode(boolean value) {
    alrirexJNI.EventUnion_powerSaveMode_set(swigCPtr, this, value);
  }

  public void setApplicationFocus(boolean value) {
    alrirexJNI.EventUnion_applicationFocus_set(swigCPtr, this, value);
  }

  public void setWifiAvailable(boolean value) {
    alrirexJNI.EventUnion_wifiAvailable_set(swigCPtr, this, value);
  }

  public void setNetworkConnected(boolean value) {
    alrirexJNI.EventUnion_networkConnected_set(swigCPtr, this, value);
  }

  /**
   * A null status is passed as pointer 0.
   */
  public void setLocationStatus(PlatformLocationStatus value) {
    alrirexJNI.EventUnion_locationStatus_set(swigCPtr, this, PlatformLocationStatus.getCPtr(value), value);
  }

  public void setBatteryStatus(BatteryStatus value) {
    alrirexJNI.EventUnion_batteryStatus_set(swigCPtr, this, BatteryStatus.getCPtr(value), value);
  }

  /**
   * Unlike the other fields this one is a plain int, passed through unchanged.
   */
  public void setApplicationState(int value) {
    alrirexJNI.EventUnion_applicationState_set(swigCPtr, this, value);
  }
}
