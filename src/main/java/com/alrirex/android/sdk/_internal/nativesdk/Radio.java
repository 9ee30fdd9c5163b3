/*
 * Java wrapper for one native radio observation. It holds a Type, a string address, a numeric
 * hardware address, raw service data, major and minor numbers, a transmit power, and lists of RSSI
 * readings and offsets. Every getter and setter calls native code through swigCPtr, so nothing is
 * cached in Java. The no-argument constructor allocates an owned native object, which delete or
 * finalize frees once.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Radio {
  /**
   * Native address of the record; it is zero after delete, and from then on the accessors pass 0
   * to native code.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Radio(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Radio obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the pointer is zeroed after, so
   * repeated calls free the object at most once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Radio(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(Radio.Type value) {
    // value must be non-null, because its integer code is what gets stored.
    alrirexJNI.Radio_type_set(swigCPtr, this, value.swigValue());
  }

  public Radio.Type getType() {
    return Radio.Type.swigToEnum(alrirexJNI.Radio_type_get(swigCPtr, this));
  }

  public void setAddress(String value) {
    alrirexJNI.Radio_address_set(swigCPtr, this, value);
  }

  public String getAddress() {
    return alrirexJNI.Radio_address_get(swigCPtr, this);
  }

  public void setHwAddress(long value) {
    alrirexJNI.Radio_hwAddress_set(swigCPtr, this, value);
  }

  public long getHwAddress() {
    return alrirexJNI.Radio_hwAddress_get(swigCPtr, this);
  }

  public void setRawServiceData(ByteArray value) {
    // A null value sends address 0 along with the wrapper object.
    alrirexJNI.Radio_rawServiceData_set(swigCPtr, this, ByteArray.getCPtr(value), value);
  }

  public ByteArray getRawServiceData() {
    // A zero address gives null rather than a wrapper.
    long cPtr = alrirexJNI.Radio_rawServiceData_get(swigCPtr, this);
    // The returned ByteArray is created without ownership of its native data.
    return (cPtr == 0) ? null : new ByteArray(cPtr, false);
  }

  public void setMajor(long value) {
    alrirexJNI.Radio_major_set(swigCPtr, this, value);
  }

  public long getMajor() {
    return alrirexJNI.Radio_major_get(swigCPtr, this);
  }

  public void setMinor(long value) {
    alrirexJNI.Radio_minor_set(swigCPtr, this, value);
  }

  public long getMinor() {
    return alrirexJNI.Radio_minor_get(swigCPtr, this);
  }

  public void setTxpower(int value) {
    alrirexJNI.Radio_txpower_set(swigCPtr, this, value);
  }

  public int getTxpower() {
    return alrirexJNI.Radio_txpower_get(swigCPtr, this);
  }

  public void setRssi(IntList value) {
    alrirexJNI.Radio_rssi_set(swigCPtr, this, IntList.getCPtr(value), value);
  }

  public IntList getRssi() {
    long cPtr = alrirexJNI.Radio_rssi_get(swigCPtr, this);
    // As with getRawServiceData, returns a non-owning list, or null when the address is zero.
    return (cPtr == 0) ? null : new IntList(cPtr, false);
  }

  public void setOffsets(IntList value) {
    alrirexJNI.Radio_offsets_set(swigCPtr, this, IntList.getCPtr(value), value);
  }

  public IntList getOffsets() {
    long cPtr = alrirexJNI.Radio_offsets_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntList(cPtr, false);
  }

  public Radio() {
    this(alrirexJNI.new_Radio(), true);
  }

  /**
   * Types take codes 0 to 3 in declaration order: WIFI_2_4GHZ 0, WIFI_5GHZ 1, BLE 2, BEACON 3.
   */
  public static final class Type {
    public final static Radio.Type WIFI_2_4GHZ = new Radio.Type("WIFI_2_4GHZ");
    public final static Radio.Type WIFI_5GHZ = new Radio.Type("WIFI_5GHZ");
    public final static Radio.Type BLE = new Radio.Type("BLE");
    public final static Radio.Type BEACON = new Radio.Type("BEACON");

    public static Radio.Type[] swigValues = { WIFI_2_4GHZ, WIFI_5GHZ, BLE, BEACON };
    public static int swigNext = 0;
    public final int swigValue;
    public final String swigName;

    public Type(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    public Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    public Type(String swigName, Radio.Type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static Radio.Type swigToEnum(int swigValue) {
      // For example, code 2 returns BLE directly, while any code outside 0 to 3 fails both the
      // fast path and the scan and throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Radio.Type.class + " with value " + swigValue);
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
