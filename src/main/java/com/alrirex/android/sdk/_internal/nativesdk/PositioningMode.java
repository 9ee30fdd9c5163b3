/*
 * Names four positioning modes whose integer codes are read from native code when the class loads,
 * so Java and native values agree. swigValue gives the code to pass down to native code, and
 * swigToEnum maps a native code back to its constant.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public final class PositioningMode {
  public final static PositioningMode OFF = new PositioningMode("OFF", alrirexJNI.PositioningMode_OFF_get());
  public final static PositioningMode HIGH_ACCURACY = new PositioningMode("HIGH_ACCURACY", alrirexJNI.PositioningMode_HIGH_ACCURACY_get());
  public final static PositioningMode LOW_POWER = new PositioningMode("LOW_POWER", alrirexJNI.PositioningMode_LOW_POWER_get());
  public final static PositioningMode CART_MODE = new PositioningMode("CART_MODE", alrirexJNI.PositioningMode_CART_MODE_get());

  /**
   * Array order need not match the codes, because the codes come from native code rather than from
   * positions.
   */
  public static PositioningMode[] swigValues = { OFF, HIGH_ACCURACY, LOW_POWER, CART_MODE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;

  public PositioningMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext to code + 1 so that later one-argument constructors continue after this code.
   */
  public PositioningMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public PositioningMode(String swigName, PositioningMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static PositioningMode swigToEnum(int swigValue) {
    // The direct index is used only when the constant at that index carries that exact code. A
    // code at or beyond the array length falls through to the linear scan, and a code that matches
    // no constant throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PositioningMode.class + " with value " + swigValue);
  }

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

}
