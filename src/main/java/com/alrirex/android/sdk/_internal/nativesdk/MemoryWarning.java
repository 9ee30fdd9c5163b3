/*
 * Maps four memory-warning levels to integer codes for native calls and back. Each constant takes
 * the next value of the shared swigNext counter, so UNKNOWN through CRITICAL get codes 0 to 3 in
 * declaration order, and swigToEnum turns a code back into its constant.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public final class MemoryWarning {
  public final static MemoryWarning UNKNOWN = new MemoryWarning("UNKNOWN");
  public final static MemoryWarning MODERATE = new MemoryWarning("MODERATE");
  public final static MemoryWarning LOW = new MemoryWarning("LOW");
  public final static MemoryWarning CRITICAL = new MemoryWarning("CRITICAL");

  /**
   * Array order matches the codes, which lets swigToEnum use a code directly as an index.
   */
  public static MemoryWarning[] swigValues = { UNKNOWN, MODERATE, LOW, CRITICAL };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;

  public MemoryWarning(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public MemoryWarning(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public MemoryWarning(String swigName, MemoryWarning swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static MemoryWarning swigToEnum(int swigValue) {
    // Fast path: a code that is also a valid index with a matching constant returns at once, e.g.
    // 2 returns LOW. Otherwise a linear scan runs, and a code such as 7 matches nothing and
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MemoryWarning.class + " with value " + swigValue);
  }

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

}
