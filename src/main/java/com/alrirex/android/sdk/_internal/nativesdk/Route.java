/*
 * Wraps a native route result, which is an error code plus a list of legs. Each leg joins a begin
 * point and an end point and has a length, a direction and an edge index; each point has a
 * coordinate, a floor and a node index. Route, Leg and Point each hold a native address and an
 * ownership flag. Objects built with their no-argument constructors own their native memory and
 * free it in delete, while objects returned by getters refer into their parent and free nothing.
 * Error converts native integer codes to its three constants and back.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Route {
  /**
   * Native address, set to 0 by delete.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Route(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Route obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the pointer afterwards, so the finalizer running
   * after an explicit delete frees nothing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Route(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final static class Error {
    public final static Error NO_ERROR = new Error("NO_ERROR");
    public final static Error ROUTING_FAILED = new Error("ROUTING_FAILED");
    public final static Error GRAPH_NOT_AVAILABLE = new Error("GRAPH_NOT_AVAILABLE");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Uses a direct index when that slot holds the code, and otherwise scans; for example, 2
     * returns GRAPH_NOT_AVAILABLE, while -1 fails the bounds test, matches nothing and throws.
     */
    public static Error swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Error.class + " with value " + swigValue);
    }

    public Error(String swigName) {
      this.swigName = swigName;
      // Takes the next counter value, so NO_ERROR, ROUTING_FAILED and GRAPH_NOT_AVAILABLE get 0, 1
      // and 2.
      this.swigValue = swigNext++;
    }

    public Error(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // An explicit value also moves the counter, so a constant built next from a name alone gets
      // this value plus one.
      swigNext = swigValue+1;
    }

    public Error(String swigName, Error swigEnum) {
      this.swigName = swigName;
      // Makes an alias that shares the other constant's code.
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants because static fields initialize in text order; placed earlier,
     * the array would hold nulls.
     */
    public static Error[] swigValues = { NO_ERROR, ROUTING_FAILED, GRAPH_NOT_AVAILABLE };
    /**
     * This initializer runs after the three constants have taken 0 to 2, so the counter is 0 again
     * once the class is initialized.
     */
    public static int swigNext = 0;
    public final int swigValue;
    public final String swigName;
  }

  public static class Point {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Point(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Point obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_Route_Point(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public Point() {
      this(alrirexJNI.new_Route_Point(), true);
    }

    public void setCoordinate(Wgs84 value) {
      alrirexJNI.Route_Point_coordinate_set(swigCPtr, this, Wgs84.getCPtr(value), value);
    }

    public Wgs84 getCoordinate() {
      long cPtr = alrirexJNI.Route_Point_coordinate_get(swigCPtr, this);
      // The coordinate wrapper does not own its native object; null when the native side returns
      // 0.
      return (cPtr == 0) ? null : new Wgs84(cPtr, false);
    }

    public void setFloor(int value) {
      alrirexJNI.Route_Point_floor_set(swigCPtr, this, value);
    }

    public int getFloor() {
      return alrirexJNI.Route_Point_floor_get(swigCPtr, this);
    }

    public void setNodeIndex(int value) {
      alrirexJNI.Route_Point_nodeIndex_set(swigCPtr, this, value);
    }

    public int getNodeIndex() {
      return alrirexJNI.Route_Point_nodeIndex_get(swigCPtr, this);
    }

  }

  public static class Leg {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Leg(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Leg obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_Route_Leg(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public Leg() {
      this(alrirexJNI.new_Route_Leg(), true);
    }

    public void setBegin(Point value) {
      alrirexJNI.Route_Leg_begin_set(swigCPtr, this, Point.getCPtr(value), value);
    }

    public Point getBegin() {
      long cPtr = alrirexJNI.Route_Leg_begin_get(swigCPtr, this);
      // Returns a Point for the leg's begin that does not own its native object, so deleting it
      // frees nothing; null for a 0 pointer.
      return (cPtr == 0) ? null : new Point(cPtr, false);
    }

    public void setEnd(Point value) {
      alrirexJNI.Route_Leg_end_set(swigCPtr, this, Point.getCPtr(value), value);
    }

    public Point getEnd() {
      long cPtr = alrirexJNI.Route_Leg_end_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Point(cPtr, false);
    }

    public void setLength(double value) {
      alrirexJNI.Route_Leg_length_set(swigCPtr, this, value);
    }

    public double getLength() {
      return alrirexJNI.Route_Leg_length_get(swigCPtr, this);
    }

    public void setDirection(double value) {
      alrirexJNI.Route_Leg_direction_set(swigCPtr, this, value);
    }

    public double getDirection() {
      return alrirexJNI.Route_Leg_direction_get(swigCPtr, this);
    }

    public void setEdgeIndex(int value) {
      alrirexJNI.Route_Leg_edgeIndex_set(swigCPtr, this, value);
    }

    public int getEdgeIndex() {
      return alrirexJNI.Route_Leg_edgeIndex_get(swigCPtr, this);
    }

  }

  public Route() {
    this(alrirexJNI.new_Route(), true);
  }

  public void setError(Error value) {
    // A null value throws NullPointerException before reaching native code.
    alrirexJNI.Route_error_set(swigCPtr, this, value.swigValue());
  }

  public Error getError() {
    return Error.swigToEnum(alrirexJNI.Route_error_get(swigCPtr, this));
  }

  public void setLegs(RouteLegList value) {
    alrirexJNI.Route_legs_set(swigCPtr, this, RouteLegList.getCPtr(value), value);
  }

  public RouteLegList getLegs() {
    long cPtr = alrirexJNI.Route_legs_get(swigCPtr, this);
    // The returned list does not own its native object; null when the native pointer is 0.
    return (cPtr == 0) ? null : new RouteLegList(cPtr, false);
  }

}
