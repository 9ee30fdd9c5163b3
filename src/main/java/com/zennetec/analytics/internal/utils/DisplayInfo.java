package com.zennetec.analytics.internal.utils;

/**
 * Orientation of the display as the SDK records it; the ordinal is what the session data holds.
 */
public enum DisplayInfo {
    UNDEFINED,
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE;

    /** The orientation assumed before the display has been read. */
    public static final DisplayInfo DEFAULT = UNDEFINED;

    public boolean isPortrait() {
        return this == PORTRAIT || this == REVERSE_PORTRAIT;
    }
}
