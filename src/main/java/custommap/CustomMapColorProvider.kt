package custommap

import androidx.lifecycle.LiveData
import app.model.ThemeColors
import javax.inject.Inject

/**
 * CustomMapColorProvider will provide colors used for the custom map.
 * @param themeColors the theme colors to read from.
 */
internal class CustomMapColorProvider @Inject constructor(
    private val themeColors: LiveData<ThemeColors>,
) {

    /**
     * Returns the color for the given custom map color.
     * @param customMapColors the custom map color to resolve.
     */
    internal fun getColor(customMapColors: CustomMapColor): Int {
        // Throws IllegalStateException if the LiveData holds no value yet, so this must only be
        // called after the theme colors are set.
        val theme = themeColors.value ?: error("Missing theme color value - did we inject it correctly?")
        return when (customMapColors) {
            CustomMapColor.Available -> theme.availableColor
            CustomMapColor.Focused -> theme.focusedColor
            CustomMapColor.Selected -> theme.selectedColor
            // Unselected items blend into the dialog background color.
            CustomMapColor.Unselected -> theme.dialogBackgroundColor
        }
    }
}
