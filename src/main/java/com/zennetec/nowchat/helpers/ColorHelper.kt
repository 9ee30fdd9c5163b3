package com.zennetec.nowchat.helpers

import android.graphics.Color
import com.zennetec.nowchat.NowChatLog
import javax.inject.Inject

/**
 * Parses the theme's color strings for the views that are themed with them.
 */
class ColorHelper @Inject constructor(private val colorResolver: ColorResolver) {

    /**
     * A null color, or one that does not parse (it is logged), gives transparent, so nothing
     * unreadable is painted over the default look.
     */
    fun parseColor(color: String?): Int {
        if (color == null) return Color.TRANSPARENT
        return try {
            colorResolver.resolve(color)
        } catch (e: IllegalArgumentException) {
            NowChatLog.e("ColorHelper: Unable to parse color $color", e)
            Color.TRANSPARENT
        }
    }
}
