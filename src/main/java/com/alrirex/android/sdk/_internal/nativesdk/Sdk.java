/*
 * Wraps a native location engine. Callers build a Config and pass it with a platform handle to the
 * constructor, install callbacks through the setOn methods, and feed in inputs such as locations,
 * AR planes, the camera matrix, radio nodes and events, then call start. Every instance method
 * forwards swigCPtr and this to the native bridge, so calls made after delete pass address 0.
 * Availability maps native integers to named constants, and Config carries the key, backend and
 * storage flag that the constructor receives.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Sdk {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Sdk(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Sdk obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native delete so that a repeated call, or finalize after an
   * explicit delete, frees nothing twice; swigCPtr is zeroed even for a borrowed pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Sdk(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * getCPtr turns a null argument into 0, so clearing a callback hands native code a null address;
   * the same holds for every setOn method below.
   */
  public void setOnHeadingChange(SWIGTYPE_p_std__functionT_void_fdouble_constF_t value) {
    alrirexJNI.Sdk_onHeadingChange_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fdouble_constF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_fdouble_constF_t getOnHeadingChange() {
    // Unlike getOnLocation, this always builds a wrapper, even when the address is 0, so callers
    // can't test for null to find an unset callback; getOnAvailability and getOnRegionChange
    // behave the same way.
    return new SWIGTYPE_p_std__functionT_void_fdouble_constF_t(alrirexJNI.Sdk_onHeadingChange_get(swigCPtr, this), true);
  }

  public void setOnLocation(SWIGTYPE_p_std__functionT_void_findooratlas__Location_const_RF_t value) {
    alrirexJNI.Sdk_onLocation_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_findooratlas__Location_const_RF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Location_const_RF_t getOnLocation() {
    // A 0 address means no callback is set and comes back as null; otherwise the returned wrapper
    // only borrows the address.
    long cPtr = alrirexJNI.Sdk_onLocation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__functionT_void_findooratlas__Location_const_RF_t(cPtr, false);
  }

  public void setOnAvailability(SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t value) {
    alrirexJNI.Sdk_onAvailability_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t getOnAvailability() {
    return new SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t(alrirexJNI.Sdk_onAvailability_get(swigCPtr, this), true);
  }

  public void setOnRoute(SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t value) {
    alrirexJNI.Sdk_onRoute_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t getOnRoute() {
    long cPtr = alrirexJNI.Sdk_onRoute_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t(cPtr, false);
  }

  public void setOnArUpdate(SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t value) {
    alrirexJNI.Sdk_onArUpdate_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t getOnArUpdate() {
    long cPtr = alrirexJNI.Sdk_onArUpdate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t(cPtr, false);
  }

  public void setOnOrientationChange(SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t value) {
    alrirexJNI.Sdk_onOrientationChange_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t getOnOrientationChange() {
    long cPtr = alrirexJNI.Sdk_onOrientationChange_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t(cPtr, false);
  }

  public void setOnRegionChange(SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t value) {
    alrirexJNI.Sdk_onRegionChange_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t getOnRegionChange() {
    return new SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t(alrirexJNI.Sdk_onRegionChange_get(swigCPtr, this), true);
  }

  public Sdk(SWIGTYPE_p_alrirex__Platform platform, Sdk.Config config) {
    // Creates the native engine from the platform and config addresses and takes ownership of it,
    // so delete or finalize frees it. A null config passes address 0.
    this(alrirexJNI.new_Sdk(SWIGTYPE_p_alrirex__Platform.getCPtr(platform), Sdk.Config.getCPtr(config), config), true);
  }

  public void setPositioningMode(PositioningMode mode) {
    alrirexJNI.Sdk_setPositioningMode(swigCPtr, this, mode.swigValue());
  }

  public void setIndoorLock(boolean enable) {
    alrirexJNI.Sdk_setIndoorLock(swigCPtr, this, enable);
  }

  public void setFloorLock(boolean enable, int floor) {
    alrirexJNI.Sdk_setFloorLock(swigCPtr, this, enable, floor);
  }

  public void setGroundTruth(Location location) {
    // The location is passed both as its native address and as the Java object; the other methods
    // taking wrapped arguments follow the same pattern.
    alrirexJNI.Sdk_setGroundTruth(swigCPtr, this, Location.getCPtr(location), location);
  }

  public void setLocation(Location location, boolean forceUpdate) {
    // With forceUpdate, the caller picks the flag; the one-argument overload below calls a
    // separate native entry point and does not pass a fixed value here.
    alrirexJNI.Sdk_setLocation__SWIG_0(swigCPtr, this, Location.getCPtr(location), location, forceUpdate);
  }

  public void setLocation(Location location) {
    alrirexJNI.Sdk_setLocation__SWIG_1(swigCPtr, this, Location.getCPtr(location), location);
  }

  public void setLocationOutputThresholds(float epsilonMeters, float epsilonDegrees) {
    // Both thresholds go straight to native code with no range check on the Java side.
    alrirexJNI.Sdk_setLocationOutputThresholds(swigCPtr, this, epsilonMeters, epsilonDegrees);
  }

  public void setOrientationOutputThresholds(float epsilonRadians, float epsilonSeconds) {
    alrirexJNI.Sdk_setOrientationOutputThresholds(swigCPtr, this, epsilonRadians, epsilonSeconds);
  }

  public Route requestFentelinRoute(LatLngFloor from, LatLngFloor to) {
    // The returned Route is created with ownership, so its native memory is released through that
    // Route rather than through this Sdk.
    return new Route(alrirexJNI.Sdk_requestFentelinRoute(swigCPtr, this, LatLngFloor.getCPtr(from), from, LatLngFloor.getCPtr(to), to), true);
  }

  public void requestFentelin(boolean arrived, double targetLatitude, double targetLongitude, int targetFloor) {
    alrirexJNI.Sdk_requestFentelin(swigCPtr, this, arrived, targetLatitude, targetLongitude, targetFloor);
  }

  public void setArPlanes(ArPlaneList arPlanes) {
    alrirexJNI.Sdk_setArPlanes(swigCPtr, this, ArPlaneList.getCPtr(arPlanes), arPlanes);
  }

  public void setArCameraMatrix(FloatArray16 arCameraMatrix) {
    alrirexJNI.Sdk_setArCameraMatrix(swigCPtr, this, FloatArray16.getCPtr(arCameraMatrix), arCameraMatrix);
  }

  public boolean addDynamicGeofence(Geofence geofence) {
    // Returns the native result unchanged; false is the native side's refusal of this geofence.
    return alrirexJNI.Sdk_addDynamicGeofence(swigCPtr, this, Geofence.getCPtr(geofence), geofence);
  }

  public void removeDynamicGeofence(String id) {
    // Removal is by id string, not by Geofence object, so the id must match the one the added
    // geofence carries.
    alrirexJNI.Sdk_removeDynamicGeofence(swigCPtr, this, id);
  }

  public void start() {
    alrirexJNI.Sdk_start(swigCPtr, this);
  }

  /** Gives the SDK one node of scanned radios (WiFi access points, beacons, BLE devices). */
  public void addRadioNode(RadioNode node) {
    alrirexJNI.Sdk_addRadioNode(swigCPtr, this, RadioNode.getCPtr(node), node);
  }

  /** Tells the SDK of a change of device state. */
  public void pushEvent(Type type, EventUnion event) {
    alrirexJNI.Sdk_pushEvent(swigCPtr, this, type.swigValue(), EventUnion.getCPtr(event), event);
  }

  public String traceId() {
    // Reads the identifier from the native engine on each call; nothing is cached in Java.
    return alrirexJNI.Sdk_traceId(swigCPtr, this);
  }

  public static String version() {
    // Static, so it can be read before any Sdk exists; it still needs the native library to be
    // loaded.
    return alrirexJNI.Sdk_version();
  }

  public static boolean geofenceContainsPoint(Geofence gf, Wgs84 p, int floor) {
    // Static helpers that work on their arguments alone, with no Sdk instance or native engine
    // state.
    return alrirexJNI.Sdk_geofenceContainsPoint(Geofence.getCPtr(gf), gf, Wgs84.getCPtr(p), p, floor);
  }

  public static double distance(Wgs84 a, Wgs84 b) {
    return alrirexJNI.Sdk_distance(Wgs84.getCPtr(a), a, Wgs84.getCPtr(b), b);
  }

  /**
   * Every constant here uses the one-name constructor, so values run from 0 in declared order:
   * UNAVAILABLE 0, AVAILABLE 1, LIMITED 2, OUT_OF_SERVICE 3. swigToEnum(2) takes the fast index
   * path to LIMITED, and swigToEnum(7) fails the scan and throws.
   */
  public final static class Availability {
    public final static Sdk.Availability UNAVAILABLE = new Sdk.Availability("UNAVAILABLE");
    public final static Sdk.Availability AVAILABLE = new Sdk.Availability("AVAILABLE");
    public final static Sdk.Availability LIMITED = new Sdk.Availability("LIMITED");
    public final static Sdk.Availability OUT_OF_SERVICE = new Sdk.Availability("OUT_OF_SERVICE");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static Sdk.Availability swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Sdk.Availability.class + " with value " + swigValue);
    }

    public Availability(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    /**
     * An explicit value also moves swigNext to value+1, so any constant built afterwards with only
     * a name continues from there.
     */
    public Availability(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    public Availability(String swigName, Sdk.Availability swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    public final int swigValue;
    public final String swigName;
    public static int swigNext = 0;
    public static Sdk.Availability[] swigValues = { UNAVAILABLE, AVAILABLE, LIMITED, OUT_OF_SERVICE };
  }

  /**
   * Native configuration record whose key, backend and storage flag live in native memory and are
   * read and written through the bridge; an instance is handed to the Sdk constructor.
   */
  public static class Config {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Config(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Sdk.Config obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
      delete();
    }

    /**
     * Same guard as the outer delete: ownership is cleared before freeing, so a repeated call
     * can't free the config twice.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_Sdk_Config(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setKey(String value) {
      alrirexJNI.Sdk_Config_key_set(swigCPtr, this, value);
    }

    public String getKey() {
      return alrirexJNI.Sdk_Config_key_get(swigCPtr, this);
    }

    public void setBackend(String value) {
      alrirexJNI.Sdk_Config_backend_set(swigCPtr, this, value);
    }

    public String getBackend() {
      return alrirexJNI.Sdk_Config_backend_get(swigCPtr, this);
    }

    public void setUseExternalStorage(boolean value) {
      alrirexJNI.Sdk_Config_useExternalStorage_set(swigCPtr, this, value);
    }

    public boolean getUseExternalStorage() {
      return alrirexJNI.Sdk_Config_useExternalStorage_get(swigCPtr, this);
    }

    public Config() {
      // Allocates a fresh native config and owns it, so the Java object must stay reachable for as
      // long as its native memory is needed.
      this(alrirexJNI.new_Sdk_Config(), true);
    }

  }

}
