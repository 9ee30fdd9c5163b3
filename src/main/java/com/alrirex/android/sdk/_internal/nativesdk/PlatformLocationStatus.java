/*
 * Wraps a native record of location availability: an overall flag plus one Status each for the
 * network, GPS and fused sources. Every Status holds its own availability flag and a Reason.
 * Fields are read and written only through native calls on swigCPtr. The no-argument constructors
 * allocate a native object that this wrapper owns and frees through delete or finalize. Status
 * objects returned by the getters are created without ownership, so deleting them only clears
 * their pointer.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class PlatformLocationStatus {
  /**
   * Native address of the wrapped object; it is zero after delete.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object itself.
   */
  public transient boolean swigCMemOwn;

  public PlatformLocationStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, which lets the setters pass null through to native code.
   */
  public static long getCPtr(PlatformLocationStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the native free, so a second call or the later finalize cannot
   * free the object twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_PlatformLocationStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public PlatformLocationStatus() {
    this(alrirexJNI.new_PlatformLocationStatus(), true);
  }

  public void setAvailable(boolean value) {
    alrirexJNI.PlatformLocationStatus_available_set(swigCPtr, this, value);
  }

  public boolean getAvailable() {
    return alrirexJNI.PlatformLocationStatus_available_get(swigCPtr, this);
  }

  public void setNetworkStatus(PlatformLocationStatus.Status value) {
    // Passes both the address and the wrapper object; a null value sends address 0.
    alrirexJNI.PlatformLocationStatus_networkStatus_set(swigCPtr, this, PlatformLocationStatus.Status.getCPtr(value), value);
  }

  public PlatformLocationStatus.Status getNetworkStatus() {
    // A zero address means there is no native status, and null is returned instead of a wrapper.
    long cPtr = alrirexJNI.PlatformLocationStatus_networkStatus_get(swigCPtr, this);
    // false: the wrapper only borrows the nested native status and never frees it.
    return (cPtr == 0) ? null : new PlatformLocationStatus.Status(cPtr, false);
  }

  public void setGpsStatus(PlatformLocationStatus.Status value) {
    alrirexJNI.PlatformLocationStatus_gpsStatus_set(swigCPtr, this, PlatformLocationStatus.Status.getCPtr(value), value);
  }

  public PlatformLocationStatus.Status getGpsStatus() {
    long cPtr = alrirexJNI.PlatformLocationStatus_gpsStatus_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PlatformLocationStatus.Status(cPtr, false);
  }

  public void setFusedStatus(PlatformLocationStatus.Status value) {
    alrirexJNI.PlatformLocationStatus_fusedStatus_set(swigCPtr, this, PlatformLocationStatus.Status.getCPtr(value), value);
  }

  public PlatformLocationStatus.Status getFusedStatus() {
    long cPtr = alrirexJNI.PlatformLocationStatus_fusedStatus_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PlatformLocationStatus.Status(cPtr, false);
  }

  /**
   * Availability of one location source, with the same ownership rules as the outer class.
   */
  public static class Status {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Status(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(PlatformLocationStatus.Status obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
      delete();
    }

    public synchronized void delete() {
      if(swigCPtr != 0) {
        if(swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_PlatformLocationStatus_Status(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setAvailable(boolean value) {
      alrirexJNI.PlatformLocationStatus_Status_available_set(swigCPtr, this, value);
    }

    public boolean getAvailable() {
      return alrirexJNI.PlatformLocationStatus_Status_available_get(swigCPtr, this);
    }

    public void setReason(PlatformLocationStatus.Status.Reason value) {
      // value must be non-null; only its integer code is stored natively.
      alrirexJNI.PlatformLocationStatus_Status_reason_set(swigCPtr, this, value.swigValue());
    }

    public PlatformLocationStatus.Status.Reason getReason() {
      // swigToEnum throws IllegalArgumentException for a code that matches no Reason.
      return PlatformLocationStatus.Status.Reason.swigToEnum(alrirexJNI.PlatformLocationStatus_Status_reason_get(swigCPtr, this));
    }

    public Status() {
      // Allocates a new native status that this wrapper owns.
      this(alrirexJNI.new_PlatformLocationStatus_Status(), true);
    }

    /**
     * Reasons take codes 0 to 3 in declaration order from the shared swigNext counter: UNKNOWN 0,
     * NOT_SUPPORTED 1, NOT_ENABLED 2, UNAUTHORIZED 3.
     */
    public static final class Reason {
      public final static PlatformLocationStatus.Status.Reason UNKNOWN = new PlatformLocationStatus.Status.Reason("UNKNOWN");
      public final static PlatformLocationStatus.Status.Reason NOT_SUPPORTED = new PlatformLocationStatus.Status.Reason("NOT_SUPPORTED");
      public final static PlatformLocationStatus.Status.Reason NOT_ENABLED = new PlatformLocationStatus.Status.Reason("NOT_ENABLED");
      public final static PlatformLocationStatus.Status.Reason UNAUTHORIZED = new PlatformLocationStatus.Status.Reason("UNAUTHORIZED");

      public static PlatformLocationStatus.Status.Reason[] swigValues = { UNKNOWN, NOT_SUPPORTED, NOT_ENABLED, UNAUTHORIZED };
      public static int swigNext = 0;
      public final int swigValue;
      public final String swigName;

      public Reason(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
      }

      /**
       * Takes an explicit code and moves swigNext to code + 1, so later one-argument constructors
       * continue after it.
       */
      public Reason(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
      }

      public Reason(String swigName, PlatformLocationStatus.Status.Reason swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
      }

      public static PlatformLocationStatus.Status.Reason swigToEnum(int swigValue) {
        // Code 3 hits the fast path and returns UNAUTHORIZED. A negative code skips the fast path,
        // finds no match in the scan, and throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + PlatformLocationStatus.Status.Reason.class + " with value " + swigValue);
      }

      public final int swigValue() {
        return swigValue;
      }

      @Override
      public String toString() {
        return swigName;
      }

    }

  }

}
