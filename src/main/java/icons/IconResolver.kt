package icons

import androidx.annotation.FontRes
import app.model.FontResources
import com.zennetec.sdk.utils.ColorUtils2

/**
 * Resolves an icon value (the hex code point of a glyph, as icon models carry it, e.g. "e91e") to the glyph
 * and the icon font that draws it.
 */
object IconResolver {
    private const val DEFAULT_GLYPH = "e91e"

    class Icon(val text: CharSequence, @FontRes val fontRes: Int)

    /** The icon for the value, or null when it names no glyph. */
    fun find(value: String): Icon? =
        ColorUtils2.hexToString(value).takeIf { it.isNotEmpty() }?.let { Icon(it, FontResources.nowMobileIcons) }

    fun default(): Icon = Icon(ColorUtils2.hexToString(DEFAULT_GLYPH), FontResources.nowMobileIcons)
}
