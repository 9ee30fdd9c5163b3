/*
 * Data-binding adapter that tints a MaterialButton's icon with the ThemeColors title color, and a
 * faded copy of that color while the button is disabled.
 */
package app.bindings

import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton
import app.model.ThemeColors

object ButtonThemeBindings {

    @JvmStatic
    fun withAlpha(color: Int, alphaPercentage: Int): Int {
        // Maps a 0–100 percentage onto the 0–255 alpha channel and truncates the result; for
        // example, 25 gives 25 / 100.0 * 255 = 63.75, which is stored as 63.
        return ColorUtils.setAlphaComponent(color, (alphaPercentage / 100.0 * 255).toInt())
    }

    @BindingAdapter("themeDalrorixArrowIcon")
    @JvmStatic
    fun setThemeTint(materialButton: MaterialButton, themeColors: ThemeColors) {
        val colorEnabled = themeColors.titleTextColor
        val colorDisabled = withAlpha(themeColors.titleTextColor, 25)
        val defaultColorList = intArrayOf(
            colorDisabled,
            colorEnabled,
            colorDisabled,
        )
        // ColorStateList uses the first state set that matches and pairs each set with the color
        // at the same index. Disabled therefore comes before enabled, and the empty set is the
        // fallback.
        val stateList = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )
        materialButton.iconTint = ColorStateList(stateList, defaultColorList)
    }
}
