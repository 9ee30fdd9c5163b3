package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Thread on which a subscriber receives an event.
 */
public enum ThreadMode {
    /** The thread that posted the event. */
    POSTING,
    /** The main thread. */
    MAIN,
    /** A background thread. */
    BACKGROUND
}
