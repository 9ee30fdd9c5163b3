/*
 * Wraps a native status record that holds an availability flag and a Reason. Each getter and
 * setter reads or writes that record through alrirexJNI with swigCPtr. The nested Reason class
 * converts between its constants and the int codes the record stores. A wrapper built with
 * cMemoryOwn true frees the record in delete, which finalize also calls.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Java handle to a native status. Each getter and setter crosses into alrirexJNI, so values
 * are never held in Java fields.
 */
public class BLEStatus {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public BLEStatus(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(BLEStatus obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        delete();
    }

    /**
     * Frees the record only if owned, then zeroes swigCPtr, so repeated calls do nothing.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                swigCMemOwn = false;
                alrirexJNI.delete_BLEStatus(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    public void setAvailable(boolean value) {
        alrirexJNI.BLEStatus_available_set(swigCPtr, this, value);
    }

    public boolean getAvailable() {
        return alrirexJNI.BLEStatus_available_get(swigCPtr, this);
    }

    /**
     * Sends the constant's int code; a null value throws NullPointerException before native code
     * is reached.
     */
    public void setReason(BLEStatus.Reason value) {
        alrirexJNI.BLEStatus_reason_set(swigCPtr, this, value.swigValue());
    }

    /**
     * An int that no constant carries makes swigToEnum throw IllegalArgumentException.
     */
    public BLEStatus.Reason getReason() {
        return BLEStatus.Reason.swigToEnum(alrirexJNI.BLEStatus_reason_get(swigCPtr, this));
    }

    public BLEStatus() {
        this(alrirexJNI.new_BLEStatus(), true);
    }

    /**
     * Each constant is built from its name only, so it takes the next swigNext: UNKNOWN 0,
     * NOT_SUPPORTED 1, NOT_ENABLED 2, UNAUTHORIZED 3.
     */
    public final static class Reason {
        public final static BLEStatus.Reason UNKNOWN = new BLEStatus.Reason("UNKNOWN");
        public final static BLEStatus.Reason NOT_SUPPORTED = new BLEStatus.Reason("NOT_SUPPORTED");
        public final static BLEStatus.Reason NOT_ENABLED = new BLEStatus.Reason("NOT_ENABLED");
        public final static BLEStatus.Reason UNAUTHORIZED = new BLEStatus.Reason("UNAUTHORIZED");

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        /**
         * First tries the slot whose index equals the code (2 returns NOT_ENABLED at once), then
         * scans every constant, and throws for a code such as -1 or 4.
         */
        public static BLEStatus.Reason swigToEnum(int swigValue) {
            if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];

            for(int i = 0; i < swigValues.length; i++)
                if(swigValues[i].swigValue == swigValue)
                    return swigValues[i];

            throw new IllegalArgumentException("No enum " + com.alrirex.android.sdk._internal.nativesdk.BLEStatus.Reason.class + " with value " + swigValue);
        }

        public Reason(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        public Reason(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue+1;
        }

        public Reason(String swigName, com.alrirex.android.sdk._internal.nativesdk.BLEStatus.Reason swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue+1;
        }

        public final int swigValue;
        public final String swigName;
        /**
         * Static initializers run in text order, so the constants above raise this counter from
         * its default 0 to 4, and this initializer then sets it back to 0.
         */
        public static int swigNext = 0;
        /**
         * Declared after the constants, so it holds them already built, in code order, as
         * swigToEnum's fast path needs.
         */
        public static BLEStatus.Reason[] swigValues = { UNKNOWN, NOT_SUPPORTED, NOT_ENABLED, UNAUTHORIZED };
    }

}
