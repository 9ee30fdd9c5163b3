/*
 * Wraps a native battery record holding a State and an int percentage. Each accessor goes through
 * alrirexJNI with swigCPtr, and the nested State class converts constants to and from their int
 * codes. Owned records are freed by delete, which finalize also calls.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Java handle to a native battery status. Values are read and written through alrirexJNI on
 * every call.
 */
public class BatteryStatus {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public BatteryStatus(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(BatteryStatus obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        delete();
    }

    /**
     * Frees the record only when owned, then zeroes swigCPtr, so later calls have no effect.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                swigCMemOwn = false;
                alrirexJNI.delete_BatteryStatus(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    public void setState(BatteryStatus.State value) {
        // A null state throws NullPointerException at swigValue, before native code is reached.
        alrirexJNI.BatteryStatus_state_set(swigCPtr, this, value.swigValue());
    }

    public BatteryStatus.State getState() {
        // Throws IllegalArgumentException when the native code matches no State.
        return BatteryStatus.State.swigToEnum(alrirexJNI.BatteryStatus_state_get(swigCPtr, this));
    }

    /**
     * No range is checked on the Java side; any int is passed through as is.
     */
    public void setPercentage(int value) {
        alrirexJNI.BatteryStatus_percentage_set(swigCPtr, this, value);
    }

    public int getPercentage() {
        return alrirexJNI.BatteryStatus_percentage_get(swigCPtr, this);
    }

    public BatteryStatus() {
        this(alrirexJNI.new_BatteryStatus(), true);
    }

    /**
     * The constants take codes from swigNext in declaration order: UNKNOWN 0, PLUGGED 1, UNPLUGGED
     * 2.
     */
    public final static class State {
        public final static BatteryStatus.State UNKNOWN = new BatteryStatus.State("UNKNOWN");
        public final static BatteryStatus.State PLUGGED = new BatteryStatus.State("PLUGGED");
        public final static BatteryStatus.State UNPLUGGED = new BatteryStatus.State("UNPLUGGED");

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        /**
         * Index lookup hits whenever the code equals its slot (1 gives PLUGGED); otherwise a
         * linear scan runs, and a code such as 3 throws.
         */
        public static BatteryStatus.State swigToEnum(int swigValue) {
            if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];

            for(int i = 0; i < swigValues.length; i++)
                if(swigValues[i].swigValue == swigValue)
                    return swigValues[i];

            throw new IllegalArgumentException("No enum " + com.alrirex.android.sdk._internal.nativesdk.BatteryStatus.State.class + " with value " + swigValue);
        }

        public State(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        public State(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue+1;
        }

        public State(String swigName, com.alrirex.android.sdk._internal.nativesdk.BatteryStatus.State swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue+1;
        }

        public final int swigValue;
        public final String swigName;
        /**
         * Reset to 0 by this initializer after the constants above have already counted it up to
         * 3.
         */
        public static int swigNext = 0;
        public static BatteryStatus.State[] swigValues = { UNKNOWN, PLUGGED, UNPLUGGED };
    }

}
