package com.zennetec.analytics.internal.layers.detection

/**
 * Constants used by the detection layers.
 */
object DetectionConstants {
    
    // Keyboard states
    const val STATE_HIDDEN = 0
    const val STATE_VISIBLE = 1
    const val STATE_FULLSCREEN = 2
    
    // Time delays
    private const val TINY_DELAY_MS = 200L
    private const val SHORT_DELAY_MS = 500L
    private const val LONG_DELAY_MS = 1000L
}
