package com.zennetec.nowchat.utilities.display

/**
 * Contract for providing display orientation resolution.
 */
interface DisplayOrientationProvider {
    /**
     * Find the current display orientation
     */
    fun currentDisplayOrientation(): DisplayOrientation

    /**
     * Find a display orientation type based on an orientation value.
     */
    fun findDisplayOrientationFromValue(orientationCode: Int): DisplayOrientation
}
