/*
 * An int-backed enumeration of log levels passed to and from native code by number. The five
 * constants take 0 to 4 in declaration order: error 0, warn 1, info 2, debug 3, fatal 4.
 * swigToEnum maps a number back to its constant.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public final class LogLevel {
  public final static LogLevel error = new LogLevel("error");
  public final static LogLevel warn = new LogLevel("warn");
  public final static LogLevel info = new LogLevel("info");
  public final static LogLevel debug = new LogLevel("debug");
  public final static LogLevel fatal = new LogLevel("fatal");

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * For 3 the fast path returns swigValues[3], debug; for 9 both the fast path and the scan fail,
   * and the method throws IllegalArgumentException.
   */
  public static LogLevel swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LogLevel.class + " with value " + swigValue);
  }

  public LogLevel(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LogLevel(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public LogLevel(String swigName, LogLevel swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in declaration order, so each constant sits at the index equal to its value.
   */
  public static LogLevel[] swigValues = { error, warn, info, debug, fatal };
  /**
   * Runs after the constants are built, so they were numbered from the default 0 before this
   * resets the counter.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
