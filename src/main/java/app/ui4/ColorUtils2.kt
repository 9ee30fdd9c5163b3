package app.ui4

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import logging.Logger
import kotlin.math.roundToInt

object ColorUtils2 {
    /**
     * Applies the given percent opacity to a color.
     *
     * @param color Color to which opacity should be applied
     * @param percentOpacity An opacity percent represented as a fraction between 0.0 and 1.0
     * @return The color with the given opacity applied
     */
    @ColorInt
    @JvmStatic
    fun withOpacity(@ColorInt color: Int, percentOpacity: Float): Int {
        return Color.argb(
            (percentOpacity * 255f).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    @JvmStatic
    fun toArgbHex(@ColorInt color: Int): String {
        return String.format("#%08X", 0xFFFFFFFF and color.toLong())
    }

    @JvmStatic
    fun toRgbHex(@ColorInt color: Int): String {
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * Removes alpha channel data from the given color.
     *
     * @param colorCode The color hex in one of 2 forms; #FF00FF or #FF00FF00
     * @return The color hex without alpha channel data, in the form #FF00FF where FF00FF are the
     * 6 hex RGB values, or null if the given colorCode is null or cannot be parsed.
     */
    @JvmStatic
    fun normalizeColorCode(colorCode: String?): String? {
        return if (colorCode != null && 7 == colorCode.length && colorCode.startsWith("#")) {
            // '#FF00FF' (I.e. RGB color but no Alpha)
            colorCode
        } else if (colorCode != null && 9 == colorCode.length && colorCode.startsWith("#")) {
            // '#FF00FF00' (I.e. ARGB color with Alpha)
            "#" + colorCode.substring(3)
        } else null // Malformed color code
    }

    @JvmStatic
    fun tintedDrawableFromResource(
        context: Context?,
        drawableResource: Int,
        tintColor: Int
    ): Drawable? {
        return if (context == null) {
            null
        } else ContextCompat.getDrawable(context, drawableResource)
            ?.apply { setTint(tintColor) }
    }

    @JvmStatic
    fun tintDrawable(existingDrawable: Drawable, tintColor: Int): Drawable? {
        return existingDrawable.apply {
            this.setTint(tintColor)
        }
    }

    @ColorInt
    @JvmStatic
    fun parseColorOrDefault(color: String?, @ColorInt defaultColor: Int): Int {
        var colorInt = defaultColor
        if (!color.isNullOrEmpty()) {
            try {
                colorInt = Color.parseColor(color)
            } catch (exception: RuntimeException) {
                Logger.forest.warn(exception, "Illegal background color: %s", color)
            }
        }
        return colorInt
    }
}
