/*
 * Formatting helpers for views: a color int to hex text, a byte count to SI-unit text, and
 * enabled-state styling for icons.
 */
package app.common

import android.graphics.PorterDuff
import android.widget.ImageView
import app.model.ThemeColors
import colors.withAlpha
import java.text.CharacterIterator
import java.text.StringCharacterIterator

fun Int.toHexColor(): String {
    // Masks off alpha, so 0x80FF0000 becomes "#FF0000".
    return String.format("#%06X", (0xFFFFFF and this))
}

fun Long.formatByteCount(): String {
    if (-1000 < this && this < 1000) {
        return "$this B"
    }
    val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
    var shifted = this
    // The 999950 threshold moves to the next unit before rounding, so 999950 bytes prints "1.0
    // MB", not "1000.0 kB".
    while (shifted <= -999950 || shifted >= 999950) {
        shifted /= 1000
        ci.next()
    }
    return String.format("%.1f %cB", shifted / 1000.0, ci.current())
}

fun ImageView.applyEnabledState(
    isEnabled: Boolean,
    themeColors: ThemeColors,
) {
    this.isEnabled = isEnabled
    this.isClickable = isEnabled
    if (isEnabled) {
        setColorFilter(themeColors.iconColor, PorterDuff.Mode.SRC_IN)
    } else {
        setColorFilter(withAlpha(themeColors.titleTextColor, 0.25f), PorterDuff.Mode.SRC_IN)
    }
}
