/*
 * Wraps one native sensor sample made of a time stamp (tNano), a sensor type and a float vector;
 * each field is read or written by a native bridge call keyed by swigCPtr. A Sample built with no
 * arguments owns its native memory and frees it in delete, which finalize also calls. A wrapper
 * built with cMemoryOwn false only borrows the pointer.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Sample {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Sample(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Sample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free, so a second delete or a later finalize
   * can't free the same memory twice; the pointer is zeroed in either case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Sample(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTNano(long value) {
    alrirexJNI.Sample_tNano_set(swigCPtr, this, value);
  }

  public long getTNano() {
    return alrirexJNI.Sample_tNano_get(swigCPtr, this);
  }

  public void setType(Sample.imu value) {
    alrirexJNI.Sample_type_set(swigCPtr, this, value.swigValue());
  }

  public Sample.imu getType() {
    return Sample.imu.swigToEnum(alrirexJNI.Sample_type_get(swigCPtr, this));
  }

  public void setVector(SWIGTYPE_p_float value) {
    alrirexJNI.Sample_vector_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
  }

  public SWIGTYPE_p_float getVector() {
    // A 0 address becomes null; any other address is wrapped without ownership, so the vector is
    // never freed through the returned object.
    long cPtr = alrirexJNI.Sample_vector_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public Sample() {
    this(alrirexJNI.new_Sample(), true);
  }

  public final static class imu {
    /**
     * Only this constant takes its number from native code; each later constant uses swigNext, so
     * if native returns n, the rest get n+1 through n+5 in the order declared.
     */
    public final static imu IMU_MAGNETOMETER = new imu("IMU_MAGNETOMETER", alrirexJNI.Sample_IMU_MAGNETOMETER_get());
    public final static imu IMU_GYROSCOPE_CALIBRATED = new imu("IMU_GYROSCOPE_CALIBRATED");
    public final static imu IMU_ACCELEROMETER = new imu("IMU_ACCELEROMETER");
    public final static imu IMU_MAGNETOMETER_CALIBRATED = new imu("IMU_MAGNETOMETER_CALIBRATED");
    public final static imu IMU_GYROSCOPE = new imu("IMU_GYROSCOPE");
    public final static imu IMU_BAROMETER = new imu("IMU_BAROMETER");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static imu swigToEnum(int swigValue) {
      // Indexes swigValues directly when position equals value; if numbering starts above 0 (n = 1
      // gives 1..6), the index check fails and a linear scan finds the match, and an unmatched
      // value throws IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + imu.class + " with value " + swigValue);
    }

    public imu(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    public imu(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    public imu(String swigName, imu swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    public final int swigValue;
    public final String swigName;
    public static int swigNext = 0;
    public static imu[] swigValues = { IMU_MAGNETOMETER, IMU_GYROSCOPE_CALIBRATED, IMU_ACCELEROMETER, IMU_MAGNETOMETER_CALIBRATED, IMU_GYROSCOPE, IMU_BAROMETER };
  }

}
