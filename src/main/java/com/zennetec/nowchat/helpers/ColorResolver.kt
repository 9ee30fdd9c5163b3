package com.zennetec.nowchat.helpers

import android.graphics.Color
import javax.inject.Inject

/**
 * Turns a color string ("#RRGGBB", "#AARRGGBB" or a color name) into a color int.
 */
class ColorResolver @Inject constructor() {
    /** Throws IllegalArgumentException for a string that is not a color. */
    fun resolve(color: String): Int = Color.parseColor(color)
}
