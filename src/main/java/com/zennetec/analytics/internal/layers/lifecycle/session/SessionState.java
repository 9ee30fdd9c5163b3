package com.zennetec.analytics.internal.layers.lifecycle.session;

/**
 * Where a session is in its life: it is STARTING until its first start, then STARTED, and moves
 * between FOREGROUND, RESUMED, PAUSED and STOPPED with the app until it is ENDING and ENDED, or
 * DISCARDED without being kept.
 */
public enum SessionState {
    STARTING,
    STARTED,
    FOREGROUND,
    RESUMED,
    PAUSED,
    STOPPED,
    ENDING,
    ENDED,
    DISCARDED
}
