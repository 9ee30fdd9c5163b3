/*
 * Binds one navigation model to an icon card. It sets the theme colors, the title and an optional
 * count, and it draws the item's icon tinted with the theme's positive button color. It also
 * derives an enabled flag from the offline mode and the action's offline availability, and it
 * gives the card a spoken description.
 */
package navigation.items

import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.utils.AccessibilityUtils
import app.databinding.IconCardBinding
import app.model.ThemeColors
import app.res.PluralIds
import app.res.ResourceIds

class IconCardViewHolder(
    private val isOfflineMode: Boolean,
    binding: IconCardBinding
) : BindingViewHolder<IconCardBinding>(binding) {

    fun bindNavigationModel(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean, themeColors: ThemeColors) {
        binding.summaryColors = themeColors
        binding.title = navigationModel.title
        // The count is shown only when it is requested and is non-empty; otherwise the subtitle is
        // empty.
        val shouldDisplay = shouldDisplayCount && !navigationModel.count.isNullOrEmpty()
        val countText = navigationModel.count?.takeIf { shouldDisplay } ?: ""
        binding.subtitle = countText
        binding.icon.setIcon(IconModel.removeBackgroundOrDefault(navigationModel.iconModel), themeColors.positiveButtonColor)
        binding.enabled = !(navigationModel.actionModel?.isAvailableOffline ?: false || !isOfflineMode)
        val resources = binding.root.context
        val navTitle = "${navigationModel.title} ${context2.getString(ResourceIds.titleSuffix)}"

        // The card's children are hidden from accessibility only when the accessibility service
        // check reports it disabled.
        if (AccessibilityUtils.isAccessibilityServiceDisabled(resources)) {
            AccessibilityUtils.hideChildrenFromAccessibility(binding.cardView)
        }

        AccessibilityUtils.clearClickAction(binding.cardView)
        val contentDescriptionNavigationCount = countText.toIntOrNull()?.let {
            resources.resources.getQuantityString(PluralIds.countDescription, it.toInt(), it.toInt())
        } ?: ""

        // The description always uses the title form followed by the count phrase. That phrase is
        // empty when the count is hidden or is not an integer.
        binding.cardView.contentDescription = resources.getString(ResourceIds.titleDescription, navTitle ) + " " + contentDescriptionNavigationCount
    }
}
