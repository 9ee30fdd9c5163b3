/*
 * Wraps a native decryption config holding a Type, a uuids value of type
 * SWIGTYPE_p_std__unordered_setT_std__string_t, and a string value. Each accessor reads or writes
 * the native record through alrirexJNI with swigCPtr. Unlike the other enum classes here, Type
 * takes its int codes from native getters when it loads, not from a Java counter. Owned records
 * are freed in delete, which finalize also calls.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Java handle to a native decryption config. All fields live natively and are accessed through
 * alrirexJNI.
 */
public class BeaconDecryptionConfig {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public BeaconDecryptionConfig(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(BeaconDecryptionConfig obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        delete();
    }

    /**
     * Frees the record only when owned, then zeroes swigCPtr, so a second call does nothing.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                swigCMemOwn = false;
                alrirexJNI.delete_BeaconDecryptionConfig(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    public void setType(BeaconDecryptionConfig.Type value) {
        // A null type throws NullPointerException before the native setter runs.
        alrirexJNI.BeaconDecryptionConfig_type_set(swigCPtr, this, value.swigValue());
    }

    public BeaconDecryptionConfig.Type getType() {
        return BeaconDecryptionConfig.Type.swigToEnum(alrirexJNI.BeaconDecryptionConfig_type_get(swigCPtr, this));
    }

    /**
     * A null argument reaches native code as address 0.
     */
    public void setUuids(SWIGTYPE_p_std__unordered_setT_std__string_t value) {
        alrirexJNI.BeaconDecryptionConfig_uuids_set(swigCPtr, this, SWIGTYPE_p_std__unordered_setT_std__string_t.getCPtr(value));
    }

    /**
     * Returns null when native code reports address 0; otherwise returns a non-owning wrapper,
     * whose deletion leaves the config's data in place.
     */
    public SWIGTYPE_p_std__unordered_setT_std__string_t getUuids() {
        long cPtr = alrirexJNI.BeaconDecryptionConfig_uuids_get(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_std__unordered_setT_std__string_t(cPtr, false);
    }

    /**
     * The string crosses to native code as it is; no check is made on the Java side.
     */
    public void setValue(String value) {
        alrirexJNI.BeaconDecryptionConfig_value_set(swigCPtr, this, value);
    }

    public String getValue() {
        return alrirexJNI.BeaconDecryptionConfig_value_get(swigCPtr, this);
    }

    public BeaconDecryptionConfig() {
        this(alrirexJNI.new_BeaconDecryptionConfig(), true);
    }

    /**
     * Codes come from alrirexJNI, so Java does not know them in advance; swigValues keeps
     * declaration order regardless.
     */
    public final static class Type {
        public final static BeaconDecryptionConfig.Type NOT_USED = new BeaconDecryptionConfig.Type("NOT_USED", alrirexJNI.BeaconDecryptionConfig_Type_NOT_USED_get());
        public final static BeaconDecryptionConfig.Type STARBEACON_16BIT = new BeaconDecryptionConfig.Type("STARBEACON_16BIT", alrirexJNI.BeaconDecryptionConfig_Type_STARBEACON_16BIT_get());
        public final static BeaconDecryptionConfig.Type STARBEACON_24BIT = new BeaconDecryptionConfig.Type("STARBEACON_24BIT", alrirexJNI.BeaconDecryptionConfig_Type_STARBEACON_24BIT_get());
        public final static BeaconDecryptionConfig.Type NON_STATIC_MINOR = new BeaconDecryptionConfig.Type("NON_STATIC_MINOR", alrirexJNI.BeaconDecryptionConfig_Type_NON_STATIC_MINOR_get());

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        /**
         * The index fast path works only when a native code equals that constant's position; any
         * other code falls through to the linear scan, and an unknown one throws
         * IllegalArgumentException.
         */
        public static BeaconDecryptionConfig.Type swigToEnum(int swigValue) {
            if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];

            for(int i = 0; i < swigValues.length; i++)
                if(swigValues[i].swigValue == swigValue)
                    return swigValues[i];

            throw new IllegalArgumentException("No enum " + com.alrirex.android.sdk._internal.nativesdk.BeaconDecryptionConfig.Type.class + " with value " + swigValue);
        }

        public Type(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        /**
         * Used by every constant above; setting swigNext to the code plus one would matter only to
         * a later name-only constructor.
         */
        public Type(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue+1;
        }

        public Type(String swigName, com.alrirex.android.sdk._internal.nativesdk.BeaconDecryptionConfig.Type swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue+1;
        }

        public final int swigValue;
        public final String swigName;
        public static int swigNext = 0;
        public static BeaconDecryptionConfig.Type[] swigValues = { NOT_USED, STARBEACON_16BIT, STARBEACON_24BIT, NON_STATIC_MINOR };
    }

}
