package com.zennetec.sdk.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorInt
import logging.Logger

/**
 * Colour and size helpers for server-sent styles.
 */
object ColorUtils2 {

    /** The character of a hex code point such as "e91e"; "" when it is not one. */
    @JvmStatic
    fun hexToString(hex: String?): String =
        hex?.trim()?.toIntOrNull(16)
            ?.takeIf { Character.isValidCodePoint(it) }
            ?.let { String(Character.toChars(it)) }
            ?: ""

    /**
     * The colour a string such as "#FF00FF" names, or [defaultColor] when it is null, empty or not
     * a colour.
     */
    @ColorInt
    @JvmStatic
    fun parseColor(color: String?, @ColorInt defaultColor: Int): Int {
        var colorInt = defaultColor
        if (!color.isNullOrEmpty()) {
            try {
                colorInt = Color.parseColor(color)
            } catch (exception: RuntimeException) {
                Logger.forest.warn(exception, "Illegal color: %s", color)
            }
        }
        return colorInt
    }

    /**
     * Same as [parseColor]: the parsed colour, or [defaultColor] when there is none.
     */
    @ColorInt
    @JvmStatic
    fun colorOrDefault(color: String?, @ColorInt defaultColor: Int): Int = parseColor(color, defaultColor)

    /**
     * The style's colour when it has one that parses, otherwise [defaultColor].
     */
    @ColorInt
    @JvmStatic
    fun getValueOrDefault(color: String?, @ColorInt defaultColor: Int): Int = parseColor(color, defaultColor)

    /**
     * [dp] density-independent pixels in pixels on this device, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))

    /**
     * [dp] density-independent pixels in pixels on this device.
     */
    @JvmStatic
    fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
}
