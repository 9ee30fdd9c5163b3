package com.zennetec.analytics.valk.layers.store.strategy;

/**
 * The size class of the device's screen, by its diagonal: up to 8 inches SMALL, above HUGE. The
 * payload carries the ordinal.
 */
public enum ScreenSizeCategory {
    SMALL,
    HUGE
}
