/*
 * Maps the service availability status between native integer codes and four shared constants,
 * numbered 0 to 3 in declaration order by the swigNext counter. swigToEnum turns a native code
 * into a constant, and swigValue returns the code.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * The current availability status of the service.
 */
public final class SDKStatus {
  /**
   * The service is available.
   */
  public final static SDKStatus AVAILABLE = new SDKStatus("AVAILABLE");

  /**
   * The service is partially available.
   */
  public final static SDKStatus LIMITED = new SDKStatus("LIMITED");

  /**
   * The service is temporarily unavailable.
   */
  public final static SDKStatus TEMPORARILY_UNAVAILABLE = new SDKStatus("TEMPORARILY_UNAVAILABLE");

  /**
   * The service is out of service.
   */
  public final static SDKStatus OUT_OF_SERVICE = new SDKStatus("OUT_OF_SERVICE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Uses a direct index when that slot holds the code, and otherwise scans; for example, 3 returns
   * OUT_OF_SERVICE, while 4 matches nothing and throws IllegalArgumentException.
   */
  public static SDKStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SDKStatus.class + " with value " + swigValue);
  }

  public SDKStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public SDKStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public SDKStatus(String swigName, SDKStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Follows the constants so that they exist when the array is built, because static fields
   * initialize in text order.
   */
  public static SDKStatus[] swigValues = { AVAILABLE, LIMITED, TEMPORARILY_UNAVAILABLE, OUT_OF_SERVICE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
