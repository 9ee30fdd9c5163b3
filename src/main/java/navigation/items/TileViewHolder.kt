/*
 * Binds a navigation model to a fixed-width tile with an icon, a title and an optional count, then
 * gives the tile's frame a spoken description. In debug mode the frame's children are hidden from
 * accessibility and the description switches to a title-then-count form. Outside debug mode the
 * children are left as they are.
 */
package navigation.items

import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.utils.AccessibilityUtils
import app.databinding.TileBinding
import app.injection.ui.DebugPreferences
import app.model.ThemeColors
import app.res.PluralIds
import app.res.ResourceIds
import app.util.DimensionUtils

class TileViewHolder(
    private val isOfflineMode: Boolean,
    private val debugPreferences: DebugPreferences,
    binding: TileBinding
) : BindingViewHolder<TileBinding>(binding) {

    fun bindNavigationModel(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean, themeColors: ThemeColors) {
        binding.summaryColors = themeColors
        binding.title = navigationModel.title
        val shouldDisplay = shouldDisplayCount && !navigationModel.count.isNullOrEmpty()
        // The count is shown only when it is requested and is non-empty; otherwise the subtitle is
        // an empty string.
        val countText = navigationModel.count?.takeIf { shouldDisplay } ?: ""
        binding.subtitle = countText
        binding.icon.setIcon(IconModel.removeBackgroundOrDefault(navigationModel.iconModel), themeColors.positiveButtonColor)
        binding.enabled = !(navigationModel.actionModel?.isAvailableOffline ?: false || !isOfflineMode)
        val resources = binding.root.context
        // Every tile is 92 dp wide, whatever the section's orientation.
        binding.card.layoutParams.width = DimensionUtils.dpToPx(92f, resources.resources)

        val navTitle = "${navigationModel.title} ${context2.getString(ResourceIds.titleSuffix)}"

        val contentDescriptionNavigationCount = countText.toIntOrNull()?.let {
            resources.resources.getQuantityString(PluralIds.countDescription, it.toInt(), it.toInt())
        } ?: ""

        // This is the default description; in debug mode the branch below overwrites it.
        binding.frame.contentDescription =
            resources.getString(ResourceIds.titleCountDescription, navTitle, contentDescriptionNavigationCount)

        if (debugPreferences.isDebugEnabled) {
            AccessibilityUtils.hideChildrenFromAccessibility(binding.frame)
            binding.frame.contentDescription =
                resources.getString(ResourceIds.titleDescription, navTitle) + " " + contentDescriptionNavigationCount
        }

        // The click action is cleared last, after whichever description branch has run.
        AccessibilityUtils.clearClickAction(binding.frame)
    }
}
