/*
 * Wraps a native scan config: a StringList, a BLEServiceFilterList, two booleans that switch
 * scanning modes, and an int lifetime. Each accessor goes through alrirexJNI with swigCPtr. List
 * getters return non-owning wrappers on the config's own lists, so edits through them change the
 * config. The nested BLEFilter converts filter kinds to and from int codes, and BLEServiceFilter
 * is the element handle that BLEServiceFilterList stores. Owned handles free their native memory
 * in delete, which finalize also calls.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Java handle to a native scan config. Fields are read and written through alrirexJNI on every
 * access.
 */
public class BeaconScanConfig {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public BeaconScanConfig(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(BeaconScanConfig obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        delete();
    }

    /**
     * Frees the config only when owned, then zeroes swigCPtr, so later calls do nothing.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                swigCMemOwn = false;
                alrirexJNI.delete_BeaconScanConfig(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    /**
     * Passes the list's address, or 0 for null, along with the wrapper itself.
     */
    public void setIbeaconUuids(StringList value) {
        alrirexJNI.BeaconScanConfig_ibeaconUuids_set(swigCPtr, this, StringList.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address; otherwise returns a borrowed wrapper whose delete only
     * zeroes its own pointer.
     */
    public StringList getIbeaconUuids() {
        long cPtr = alrirexJNI.BeaconScanConfig_ibeaconUuids_get(swigCPtr, this);
        return (cPtr == 0) ? null : new StringList(cPtr, false);
    }

    public void setBleFilters(BLEServiceFilterList value) {
        alrirexJNI.BeaconScanConfig_bleFilters_set(swigCPtr, this, BLEServiceFilterList.getCPtr(value), value);
    }

    /**
     * Borrowed view, like getIbeaconUuids: adding or removing filters through it edits this
     * config's native list.
     */
    public BLEServiceFilterList getBleFilters() {
        long cPtr = alrirexJNI.BeaconScanConfig_bleFilters_get(swigCPtr, this);
        return (cPtr == 0) ? null : new BLEServiceFilterList(cPtr, false);
    }

    public void setUseIbeaconScanning(boolean value) {
        alrirexJNI.BeaconScanConfig_useIbeaconScanning_set(swigCPtr, this, value);
    }

    public boolean getUseIbeaconScanning() {
        return alrirexJNI.BeaconScanConfig_useIbeaconScanning_get(swigCPtr, this);
    }

    public void setUseBleScanning(boolean value) {
        alrirexJNI.BeaconScanConfig_useBleScanning_set(swigCPtr, this, value);
    }

    public boolean getUseBleScanning() {
        return alrirexJNI.BeaconScanConfig_useBleScanning_get(swigCPtr, this);
    }

    /**
     * Passed to native code unchanged; no range is checked on the Java side.
     */
    public void setLifetime(int value) {
        alrirexJNI.BeaconScanConfig_lifetime_set(swigCPtr, this, value);
    }

    public int getLifetime() {
        return alrirexJNI.BeaconScanConfig_lifetime_get(swigCPtr, this);
    }

    public BeaconScanConfig() {
        this(alrirexJNI.new_BeaconScanConfig(), true);
    }

    /**
     * Codes follow declaration order through swigNext: UNKNOWN 0, PASS_EVERYTHING 1,
     * EDDYSTONE_UID_ONLY 2.
     */
    public final static class BLEFilter {
        public final static BeaconScanConfig.BLEFilter UNKNOWN = new BeaconScanConfig.BLEFilter("UNKNOWN");
        public final static BeaconScanConfig.BLEFilter PASS_EVERYTHING = new BeaconScanConfig.BLEFilter("PASS_EVERYTHING");
        public final static BeaconScanConfig.BLEFilter EDDYSTONE_UID_ONLY = new BeaconScanConfig.BLEFilter("EDDYSTONE_UID_ONLY");

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        /**
         * A code equal to its slot, such as 2 for EDDYSTONE_UID_ONLY, returns at once; otherwise
         * the scan runs, and an unmatched code throws IllegalArgumentException.
         */
        public static BeaconScanConfig.BLEFilter swigToEnum(int swigValue) {
            if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];

            for(int i = 0; i < swigValues.length; i++)
                if(swigValues[i].swigValue == swigValue)
                    return swigValues[i];

            throw new IllegalArgumentException("No enum " + com.alrirex.android.sdk._internal.nativesdk.BeaconScanConfig.BLEFilter.class + " with value " + swigValue);
        }

        public BLEFilter(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        public BLEFilter(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue+1;
        }

        public BLEFilter(String swigName, com.alrirex.android.sdk._internal.nativesdk.BeaconScanConfig.BLEFilter swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue+1;
        }

        public final int swigValue;
        public final String swigName;
        /**
         * Counted up to 3 by the constants above, then set back to 0 here, because static
         * initializers run in text order.
         */
        public static int swigNext = 0;
        public static BeaconScanConfig.BLEFilter[] swigValues = { UNKNOWN, PASS_EVERYTHING, EDDYSTONE_UID_ONLY };
    }

    /**
     * Handle to one native filter entry with a service id string and a BLEFilter type. It owns its
     * memory when built with the no-argument constructor. Wrappers from BLEServiceFilterList.get
     * are created with ownership false.
     */
    public static class BLEServiceFilter {
        public transient long swigCPtr;
        public transient boolean swigCMemOwn;

        public BLEServiceFilter(long cPtr, boolean cMemoryOwn) {
            swigCMemOwn = cMemoryOwn;
            swigCPtr = cPtr;
        }

        public static long getCPtr(BLEServiceFilter obj) {
            return (obj == null) ? 0 : obj.swigCPtr;
        }

        public void finalize() {
            delete();
        }

        /**
         * Frees the entry only when owned and zeroes swigCPtr, so a borrowed element never frees
         * memory inside its list.
         */
        public synchronized void delete() {
            if(swigCPtr != 0) {
                if(swigCMemOwn) {
                    swigCMemOwn = false;
                    alrirexJNI.delete_BeaconScanConfig_BLEServiceFilter(swigCPtr);
                }

                swigCPtr = 0;
            }
        }

        public void setServiceId(String value) {
            alrirexJNI.BeaconScanConfig_BLEServiceFilter_serviceId_set(swigCPtr, this, value);
        }

        public String getServiceId() {
            return alrirexJNI.BeaconScanConfig_BLEServiceFilter_serviceId_get(swigCPtr, this);
        }

        /**
         * A null type throws NullPointerException before native code is reached.
         */
        public void setType(BeaconScanConfig.BLEFilter value) {
            alrirexJNI.BeaconScanConfig_BLEServiceFilter_type_set(swigCPtr, this, value.swigValue());
        }

        public BeaconScanConfig.BLEFilter getType() {
            // Throws IllegalArgumentException when the stored code matches no BLEFilter constant.
            return BeaconScanConfig.BLEFilter.swigToEnum(alrirexJNI.BeaconScanConfig_BLEServiceFilter_type_get(swigCPtr, this));
        }

        public BLEServiceFilter() {
            this(alrirexJNI.new_BeaconScanConfig_BLEServiceFilter(), true);
        }

    }

}
