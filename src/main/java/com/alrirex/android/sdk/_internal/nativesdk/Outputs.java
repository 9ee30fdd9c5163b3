/*
 * Java handle for a native outputs object, holding its address and whether this wrapper owns it.
 * Each on... method forwards one event, with its argument's native address, to the native side.
 * When this wrapper owns the native object, delete or finalization frees it once.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Outputs {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Outputs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Outputs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before the native delete and the pointer is zeroed after, so
   * repeated calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Outputs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setSource(Sdk sender) {
    alrirexJNI.Outputs_setSource(swigCPtr, this, Sdk.getCPtr(sender), sender);
  }

  public void onLocation(Location location) {
    alrirexJNI.Outputs_onLocation(swigCPtr, this, Location.getCPtr(location), location);
  }

  public void onArUpdate(ArTransforms update) {
    alrirexJNI.Outputs_onArUpdate(swigCPtr, this, ArTransforms.getCPtr(update), update);
  }

  public void onRoute(Route route) {
    alrirexJNI.Outputs_onRoute(swigCPtr, this, Route.getCPtr(route), route);
  }

  public void onOrientationChange(DoubleArray4 rotationMatrix) {
    alrirexJNI.Outputs_onOrientationChange(swigCPtr, this, DoubleArray4.getCPtr(rotationMatrix), rotationMatrix);
  }

  public void onHeadingChange(double heading) {
    alrirexJNI.Outputs_onHeadingChange(swigCPtr, this, heading);
  }

  public void onRegionChange(Region region, boolean enter) {
    alrirexJNI.Outputs_onRegionChange(swigCPtr, this, Region.getCPtr(region), region, enter);
  }

  /**
   * state must be non-null, because only its integer code crosses to native code.
   */
  public void onAvailability(Sdk.Availability state) {
    alrirexJNI.Outputs_onAvailability(swigCPtr, this, state.swigValue());
  }

}
