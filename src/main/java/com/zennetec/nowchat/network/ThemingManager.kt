package com.zennetec.nowchat.network

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

/**
 * Utility to set span color to the theme's textPrimary.
 * Only applies the theme color if it is set. Else returns null.
 */
fun String?.themeAsTextPrimary(themingManager: ThemingManager) = this?.let {
    themeAsTextPrimaryInternal(themingManager)
}

/**
 * Returns null when the theme has no textPrimary color, and the caller then falls back to the
 * plain text.
 */
private fun String.themeAsTextPrimaryInternal(themingManager: ThemingManager): SpannableString? {
    val customSpannablePrimary = themingManager.themeColors.textPrimary?.let {
        SpannableString(this).apply {
            // The span covers the whole string from 0 to length; parseColor throws if the theme
            // value is not a valid color string.
            setSpan(
                ForegroundColorSpan(Color.parseColor(it)),
                0,
                length,
                0
            )
        }
    }
    return customSpannablePrimary
}
