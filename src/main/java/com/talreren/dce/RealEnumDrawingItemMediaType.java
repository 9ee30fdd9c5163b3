/*
 * Lists the drawing item media types with power-of-two values, which match what each item class
 * returns from getMediaType. fromValue returns null for an unknown or combined value such as 3.
 * getOrdinal passes that result straight to ordinal, so an unknown value throws
 * NullPointerException, while a known one such as 8 gives 3.
 */
package com.talreren.dce;

public enum RealEnumDrawingItemMediaType {
    DIMT_RECTANGLE(1),
    DIMT_QUADRILATERAL(2),
    DIMT_TEXT(4),
    DIMT_LINE(8),
    DIMT_ARC_TEXT(16);

    private static final int ENUM_COUNT = 5;
    final int value;

    private RealEnumDrawingItemMediaType(int i) {
        this.value = i;
    }

    public static RealEnumDrawingItemMediaType fromValue(int i) {
        RealEnumDrawingItemMediaType[] values = values();
        for (RealEnumDrawingItemMediaType realEnumDrawingItemMediaType : values) {
            if (realEnumDrawingItemMediaType.value == i) {
                return realEnumDrawingItemMediaType;
            }
        }
        return null;
    }

    static int getCount() {
        return 5;
    }

    static int getOrdinal(int i) {
        return fromValue(i).ordinal();
    }
}
