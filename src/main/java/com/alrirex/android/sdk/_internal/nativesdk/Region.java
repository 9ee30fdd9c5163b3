/*
 * Wraps a native region record held at the address in swigCPtr, and exposes its type and its floor
 * plan, venue and geofence through accessors that each call alrirexJNI with that address. A
 * wrapper either owns its native object, when made by the no-argument constructor, or only refers
 * to it. delete frees the native object only when the wrapper owns it, and finalize calls delete
 * when the garbage collector reclaims the wrapper. The nested Type converts the native integer
 * type code to and from one of three shared constants.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 *  Models a Region. Regions are grouped logically into three different
 *  types: floor plan, venue and geofence regions.
 */
public class Region {
  /**
   * Address of the native object, or 0 once delete has run.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object in delete.
   */
  public transient boolean swigCMemOwn;

  public Region(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Region obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native call and zeroing the pointer afterwards make a second
   * call, such as finalize after an explicit delete, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Region(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final static class Type {
    public final static Type FLOOR_PLAN = new Type("FLOOR_PLAN");
    public final static Type VENUE = new Type("VENUE");
    public final static Type GEOFENCE = new Type("GEOFENCE");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the code as an array index first and then scans the array; for example, 1 returns
     * swigValues[1], VENUE, while 5 fails the bounds test, matches nothing and throws.
     */
    public static Type swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    public Type(String swigName) {
      this.swigName = swigName;
      // Numbers the constants in creation order, so FLOOR_PLAN, VENUE and GEOFENCE get 0, 1 and 2.
      this.swigValue = swigNext++;
    }

    public Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    public Type(String swigName, Type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must come after the constants because static fields initialize in text order; placed
     * earlier, the array would hold nulls.
     */
    public static Type[] swigValues = { FLOOR_PLAN, VENUE, GEOFENCE };
    public static int swigNext = 0;
    public final int swigValue;
    public final String swigName;
  }

  public Region() {
    this(alrirexJNI.new_Region(), true);
  }

  public void setType(Type value) {
    // A null value throws NullPointerException before the native call.
    alrirexJNI.Region_type_set(swigCPtr, this, value.swigValue());
  }

  public Type getType() {
    return Type.swigToEnum(alrirexJNI.Region_type_get(swigCPtr, this));
  }

  public void setFloorPlan(FloorPlan value) {
    alrirexJNI.Region_floorPlan_set(swigCPtr, this, FloorPlan.getCPtr(value), value);
  }

  /**
   * The returned wrapper does not own the native floor plan, so deleting it frees nothing; null
   * when the native side returns 0.
   */
  public FloorPlan getFloorPlan() {
    long cPtr = alrirexJNI.Region_floorPlan_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FloorPlan(cPtr, false);
  }

  public void setVenue(Venue value) {
    alrirexJNI.Region_venue_set(swigCPtr, this, Venue.getCPtr(value), value);
  }

  public Venue getVenue() {
    long cPtr = alrirexJNI.Region_venue_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Venue(cPtr, false);
  }

  public void setGeofence(Geofence value) {
    alrirexJNI.Region_geofence_set(swigCPtr, this, Geofence.getCPtr(value), value);
  }

  public Geofence getGeofence() {
    long cPtr = alrirexJNI.Region_geofence_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Geofence(cPtr, false);
  }

}
