/*
 * Gives each kind of device-state event a fixed number for the native side: the nine constants get
 * 0 to 8 in declaration order, and swigToEnum maps a number back to its constant.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * The kinds of device-state event the SDK is told about, numbered in declaration order.
 */
public final class Type {
  public final static Type ScreenStatus = new Type("ScreenStatus");
  public final static Type AirplaneMode = new Type("AirplaneMode");
  public final static Type PowerSaveMode = new Type("PowerSaveMode");
  public final static Type ApplicationFocus = new Type("ApplicationFocus");
  public final static Type ApplicationState = new Type("ApplicationState");
  public final static Type BatteryStatus = new Type("BatteryStatus");
  public final static Type WifiStatus = new Type("WifiStatus");
  public final static Type NetworkStatus = new Type("NetworkStatus");
  public final static Type LocationStatus = new Type("LocationStatus");

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Unknown values throw IllegalArgumentException rather than returning null.
   */
  public static Type swigToEnum(int swigValue) {
    // Fast path: the array is in numbering order, so index equals value; for 4, swigValues[4] is
    // ApplicationState with value 4 and is returned at once.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan for constants whose value differs from their index; with the constants shown
    // it finds nothing the fast path missed, so 9 or -1 falls through to the throw.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
  }

  public Type(String swigName) {
    this.swigName = swigName;
    // Relies on swigNext still holding its default 0 while the constants above are built.
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value and makes the next one-argument constant follow it.
   */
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

  public static Type[] swigValues = { ScreenStatus, AirplaneMode, PowerSaveMode, ApplicationFocus, ApplicationState, BatteryStatus, WifiStatus, NetworkStatus, LocationStatus };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
