package app.attachment

import android.view.View
import app.model.ThemeColors
import com.zennetec.cabrillo.CabrilloButton
import com.zennetec.nowviews.ThemedToolbar
import javax.inject.Inject
import javax.inject.Provider

/**
 * Manages color cache for buttons in menu.
 * Reports whether any button color has changed.
 */
class ToolbarButtonColorTracker @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
) {
    /**
     * Null until setButtons is called; updateButtonColors then reports no change.
     */
    private var buttons: List<CabrilloButton>? = null

    /*
     * Stores the color last recorded for each button, keyed by its menu id
     */
    private val colorCache = mutableMapOf<Int, Int>()

    /**
     * Returns true if any button's color differs from its cached value, updating the cache as it
     * goes.
     */
    fun updateButtonColors(toolbar: ThemedToolbar): Boolean {
        var isColorChanged = false
        buttons?.forEach { button ->
            val itemId = button.menuId
            // Buttons whose view is found in the toolbar use the header text color, others the
            // title text color.
            val buttonColor = when (toolbar.findViewById<View>(itemId) != null) {
                true -> themeColors.get().screenHeaderTextColor
                false -> themeColors.get().titleTextColor
            }

            colorCache[itemId].let { cachedColor ->
                // Only record the color if it has changed
                if (cachedColor == null || cachedColor != buttonColor) {
                    colorCache[itemId] = buttonColor
                    isColorChanged = true
                }
            }
        }

        return isColorChanged
    }

    /**
     * Falls back to the header text color for buttons not yet cached.
     */
    fun getButtonColor(button: CabrilloButton) =
        colorCache[button.menuId] ?: themeColors.get().screenHeaderTextColor

    fun setButtons(buttons: List<CabrilloButton>) {
        // A different list replaces a defensive copy and clears the cache, so the next update
        // reports every button as changed.
        if (buttons != this.buttons) {
            this.buttons = buttons.toList()
            colorCache.clear()
        }
    }
}
