package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * How long a posted event is kept for subscribers that register after it was posted.
 */
public enum Stickiness {
    /** Not kept: only current subscribers receive it. */
    NONE,
    /** The event type's own default. */
    DEFAULT,
    /** Delivered to current subscribers only. */
    NORMAL,
    /** The latest event of its type is kept and replayed to new subscribers. */
    STICKY,
    /** Every event of its type is kept and replayed to new subscribers. */
    STICKY_ALL
}
