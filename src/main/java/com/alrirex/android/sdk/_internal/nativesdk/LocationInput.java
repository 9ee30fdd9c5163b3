/*
 * Wraps a native location-input record. Coordinate, accuracy, bearing and timestamp are held as
 * plain values. Vertical accuracy, speed, altitude, satellite count and floor are held behind
 * SWIGTYPE_p_alrirex__optionalT_* pointer wrappers. Each accessor is one alrirexJNI call with the
 * native address. The provider crosses as an int: setProvider sends Source.swigValue(), and
 * getProvider maps the int back through Source.swigToEnum. The nested Source class is an
 * int-backed enumeration whose constants are numbered in declaration order.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class LocationInput {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public LocationInput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public LocationInput() {
    this(alrirexJNI.new_LocationInput(), true);
  }

  public static long getCPtr(LocationInput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_LocationInput(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCoordinate(Wgs84 coordinate) {
    alrirexJNI.LocationInput_coordinate_set(swigCPtr, this, Wgs84.getCPtr(coordinate), coordinate);
  }

  public Wgs84 getCoordinate() {
    long cPtr = alrirexJNI.LocationInput_coordinate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Wgs84(cPtr, false);
  }

  public void setAccuracy(float accuracy) {
    alrirexJNI.LocationInput_accuracy_set(swigCPtr, this, accuracy);
  }

  public float getAccuracy() {
    return alrirexJNI.LocationInput_accuracy_get(swigCPtr, this);
  }

  public void setVerticalAccuracy(SWIGTYPE_p_alrirex__optionalT_float_t verticalAccuracy) {
    // Only the optional's native address is sent, not the wrapper object; a null wrapper becomes
    // address 0.
    alrirexJNI.LocationInput_verticalAccuracy_set(swigCPtr, this, SWIGTYPE_p_alrirex__optionalT_float_t.getCPtr(verticalAccuracy));
  }

  public SWIGTYPE_p_alrirex__optionalT_float_t getVerticalAccuracy() {
    // Zero becomes null; otherwise the wrapper is built with ownership false. The same pattern
    // holds for speed, altitude, satellite count and floor below.
    long cPtr = alrirexJNI.LocationInput_verticalAccuracy_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_alrirex__optionalT_float_t(cPtr, false);
  }

  public void setBearing(float bearing) {
    alrirexJNI.LocationInput_bearing_set(swigCPtr, this, bearing);
  }

  public float getBearing() {
    return alrirexJNI.LocationInput_bearing_get(swigCPtr, this);
  }

  public void setSpeed(SWIGTYPE_p_alrirex__optionalT_float_t speed) {
    alrirexJNI.LocationInput_speed_set(swigCPtr, this, SWIGTYPE_p_alrirex__optionalT_float_t.getCPtr(speed));
  }

  public SWIGTYPE_p_alrirex__optionalT_float_t getSpeed() {
    long cPtr = alrirexJNI.LocationInput_speed_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_alrirex__optionalT_float_t(cPtr, false);
  }

  public void setAltitude(SWIGTYPE_p_alrirex__optionalT_float_t altitude) {
    alrirexJNI.LocationInput_altitude_set(swigCPtr, this, SWIGTYPE_p_alrirex__optionalT_float_t.getCPtr(altitude));
  }

  public SWIGTYPE_p_alrirex__optionalT_float_t getAltitude() {
    long cPtr = alrirexJNI.LocationInput_altitude_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_alrirex__optionalT_float_t(cPtr, false);
  }

  public void setSatelliteCount(SWIGTYPE_p_alrirex__optionalT_int_t satelliteCount) {
    alrirexJNI.LocationInput_satelliteCount_set(swigCPtr, this, SWIGTYPE_p_alrirex__optionalT_int_t.getCPtr(satelliteCount));
  }

  public SWIGTYPE_p_alrirex__optionalT_int_t getSatelliteCount() {
    long cPtr = alrirexJNI.LocationInput_satelliteCount_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_alrirex__optionalT_int_t(cPtr, false);
  }

  public void setFloor(SWIGTYPE_p_alrirex__optionalT_int_t floor) {
    alrirexJNI.LocationInput_floor_set(swigCPtr, this, SWIGTYPE_p_alrirex__optionalT_int_t.getCPtr(floor));
  }

  public SWIGTYPE_p_alrirex__optionalT_int_t getFloor() {
    long cPtr = alrirexJNI.LocationInput_floor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_alrirex__optionalT_int_t(cPtr, false);
  }

  public void setTimestamp(long timestamp) {
    alrirexJNI.LocationInput_timestamp_set(swigCPtr, this, timestamp);
  }

  public long getTimestamp() {
    return alrirexJNI.LocationInput_timestamp_get(swigCPtr, this);
  }

  public void setProvider(Source provider) {
    // swigValue() is called on the argument directly, so a null provider throws
    // NullPointerException.
    alrirexJNI.LocationInput_provider_set(swigCPtr, this, provider.swigValue());
  }

  public Source getProvider() {
    // An int that matches no Source constant makes swigToEnum throw IllegalArgumentException.
    return Source.swigToEnum(alrirexJNI.LocationInput_provider_get(swigCPtr, this));
  }


  /**
   * Constants built with the one-argument constructor take successive numbers from swigNext,
   * giving platform 0, platform_gps 1 and platform_network 2.
   */
  public final static class Source {
    public final static Source platform = new Source("platform");
    public final static Source platform_gps = new Source("platform_gps");
    public final static Source platform_network = new Source("platform_network");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static Source swigToEnum(int swigValue) {
      // The fast path assumes a value equals its index in swigValues, so 1 returns swigValues[1],
      // platform_gps. The bounds checks come first, so the array is never indexed out of range.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The fallback scans every constant for a matching value and throws if none matches, for
      // example for 5 or -1.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Source.class + " with value " + swigValue);
    }

    public Source(String swigName) {
      this.swigName = swigName;
      // Takes the current counter and advances it, so the next one-argument constant gets the
      // following number.
      this.swigValue = swigNext++;
    }

    public Source(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // With an explicit value, the counter restarts at value+1; a one-argument constant declared
      // after one built with 10 would get 11.
      swigNext = swigValue+1;
    }

    public Source(String swigName, Source swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      // Shares the value of an existing constant, giving two names for one number; the counter
      // continues after it.
      swigNext = this.swigValue+1;
    }

    /**
     * This order lets the index match each value, which swigToEnum's fast path relies on.
     */
    public static Source[] swigValues = { platform, platform_gps, platform_network };
    /**
     * Static fields initialise in textual order, so the constants above were built while this
     * still held its default 0. This initializer then runs after them and sets it back to 0.
     */
    public static int swigNext = 0;
    public final int swigValue;
    public final String swigName;
  }

}
