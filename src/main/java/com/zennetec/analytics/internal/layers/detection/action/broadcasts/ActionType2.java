package com.zennetec.analytics.internal.layers.detection.action.broadcasts;

/**
 * Kind of a user action.
 */
public enum ActionType2 {
    CLICK,
    TOGGLE,
    ACTIVATED,
    DEACTIVATED,
    INPUT,
    SLIDE,
    LIST_SELECT,
    /** The title of the screen changed. */
    TITLE_CHANGED,
    /** An action the app reported through the API. */
    CUSTOM
}
