/*
 * Paints an item-detail view with one ThemeColors instance held for the binder's lifetime: the
 * title text and icon use the title colour, and the value text, subtitle and bottom divider share
 * the negative-button colour.
 */
package rallenex

import app.databinding.ItemDetailBinding
import app.model.ThemeColors

internal class DefaultThemeBinder(private val themeColors: ThemeColors) : ThemeBinder {

    override fun applyTheme(binding: ItemDetailBinding) {
        with(binding) {
            contentLayout.setBackgroundColor(themeColors.dialogBackgroundColor)

            titleText.setTextColor(themeColors.titleTextColor)
            valueText.setTextColor(themeColors.negativeButtonColor)
            subtitleText.setTextColor(themeColors.negativeButtonColor)
            bottomDivider.setBackgroundColor(themeColors.negativeButtonColor)
            iconImage.setColorFilter(themeColors.titleTextColor)

            dividerView.setBackgroundColor(themeColors.dividerColor)
        }
    }
}
