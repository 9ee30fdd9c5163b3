package com.zennetec.mobilesky.utils

import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import app.model.ThemeColors

/**
 * A helper object for selecting theme-based colors.
 */
object ThemeColorHelper {

    /**
     * Applies a background color to the given RootSGViewContainer based on theme.
     */
    @JvmStatic
    fun applyBackgroundColor(
        themeColors: ThemeColors,
        sgvContainer: RootSGViewContainer,
        isDark: Boolean,
        isHorizontal: Boolean
    ) {
        val colorInt = selectThemeColor(
            themeColors = themeColors,
            isDark = isDark,
            isHorizontal = isHorizontal
        )
        // The color is an integer color from ThemeColors, not a resource id.
        sgvContainer.setBackgroundColor(colorInt)
    }

    /**
     * Returns an integer color to set as background.
     */
    @JvmStatic
    fun selectThemeColor(
        themeColors: ThemeColors,
        isDark: Boolean,
        isHorizontal: Boolean
    ): Int {
        // Only the dark and horizontal combination gets a distinct color; every other combination,
        // including dark alone, uses dialogBackgroundColor.
        return when {
            isDark && isHorizontal -> themeColors.horizontalDarkBackgroundColor
            else -> themeColors.dialogBackgroundColor
        }
    }
}
