/*
 * Defines the two drawing item states, with values 1 and 2, and DEFAULT as an alias of
 * DIS_DEFAULT. fromValue returns null for any other value. getOrdinal then calls ordinal on it, so
 * getOrdinal(2) gives 1 and an unknown value throws NullPointerException.
 */
package com.talreren.dce;

public enum RealEnumDrawingItemState {
    DIS_DEFAULT(1),
    DIS_SELECTED(2);
    
    public static final RealEnumDrawingItemState DEFAULT = RealEnumDrawingItemState.DIS_DEFAULT;
    private static final int ENUM_COUNT = 2;
    final int value;

    private RealEnumDrawingItemState(int i) {
        this.value = i;
    }

    public static RealEnumDrawingItemState fromValue(int i) {
        for (RealEnumDrawingItemState realEnumDrawingItemState : values()) {
            if (realEnumDrawingItemState.value == i) {
                return realEnumDrawingItemState;
            }
        }
        return null;
    }

    static int getCount() {
        return 2;
    }

    static int getOrdinal(int i) {
        return fromValue(i).ordinal();
    }
}
