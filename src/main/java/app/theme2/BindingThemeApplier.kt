/*
 * Colors a card binding from fixed ThemeColors: positiveButtonColor sets the background, and
 * cardContentColor sets the title, subtitle and icon tint. It returns success whenever the setters
 * complete.
 */
package app.theme2

import app.databinding.ItemCardBinding5
import app.model.ThemeColors

class BindingThemeApplier(private val themeColors: ThemeColors) : ThemeApplier {
    override suspend fun applyTheme(binding: ItemCardBinding5): Result<Unit> {
        binding.cardView.setBackgroundColor(themeColors.positiveButtonColor)
        binding.titleView.setTextColor(themeColors.cardContentColor)
        binding.subtitleView.setTextColor(themeColors.cardContentColor)
        binding.iconView.setColorFilter(themeColors.cardContentColor)
        return Result.success(Unit)
    }
}
