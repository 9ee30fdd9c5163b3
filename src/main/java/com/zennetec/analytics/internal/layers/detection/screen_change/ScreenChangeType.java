package com.zennetec.analytics.internal.layers.detection.screen_change;

/**
 * What caused a screen broadcast. SYSTEM and INTERNAL screens are not stored.
 */
public enum ScreenChangeType {
    /** An activity or fragment became the screen. */
    SCREEN,
    /** The screen's signature changed within the same activity. */
    SCREEN_CHANGE,
    /** A dialog was shown. */
    DIALOG,
    /** A search was made from a menu. */
    SEARCH,
    /** The app named the screen through the API. */
    MANUAL,
    /** A screen of the system, such as a permission prompt. */
    SYSTEM,
    /** A screen of the SDK itself. */
    INTERNAL
}
