/*
 * Fills a card layout from one navigation model: its title, an optional count, a background color
 * taken from the item's style, a dimmed state in offline mode and a spoken description. The holder
 * receives the offline flag and the debug preferences once, at construction. bindNavigationModel
 * then runs once per item and sets every view property again on each bind.
 */
package navigation.items

import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.utils.AccessibilityUtils
import app.databinding.ListItemBindingBase
import app.injection.ui.DebugPreferences
import app.model.ThemeColors
import app.res.PluralIds
import app.res.ResourceIds
import app.ui4.ColorUtils2
import app.util.DimensionUtils

/**
 * Binds a navigation item to a card with its title, count and background color.
 */
class HorizontalCardViewHolder(
    private val isOfflineMode: Boolean,
    private val debugPreferences: DebugPreferences,
    binding: ListItemBindingBase
) : BindingViewHolder<ListItemBindingBase>(binding) {

    fun bindNavigationModel(
        navigationModel: AlpNavigationModel,
        shouldDisplayCount: Boolean,
        isHorizontal: Boolean = false,
        themeColors: ThemeColors
    ) {
        binding.setStatus(themeColors)

        val actionModel: ActionModel? = navigationModel.actionModel
        // Only offline mode dims a card, and only when the item has no action or its action is not
        // marked available offline; online, no card is dimmed.
        binding.dimmed = (actionModel == null || !actionModel.isAvailableOffline) && isOfflineMode

        val shouldDisplay = shouldDisplayCount && !navigationModel.count.isNullOrEmpty()
        // The count appears only when it is requested and is neither null nor empty; otherwise the
        // subtitle is an empty string. For example, a count of "7" with shouldDisplayCount false
        // gives "".
        val countText = navigationModel.count?.takeIf { shouldDisplay } ?: ""
        binding.subtitle = countText
        binding.title = navigationModel.title
        // A missing or unparsable style color falls back to the theme's background color.
        binding.backgroundColor =
            ColorUtils2.parseColorOrDefault(navigationModel.style?.backgroundColor, themeColors.backgroundColor)

        val resources = binding.root.context
        if (isHorizontal) {
            // Horizontal sections give the card a fixed width of 132 dp; other sections leave the
            // layout's width as it is.
            binding.cardView.layoutParams.width = DimensionUtils.dpToPx(132f, resources.resources)
        }

        val navTitle = "${navigationModel.title} ${context2.getString(ResourceIds.titleSuffix)}"

        if (AccessibilityUtils.isAccessibilityServiceDisabled(resources)) {
            AccessibilityUtils.hideChildrenFromAccessibility(binding.cardView)
        }

        AccessibilityUtils.clearClickAction(binding.cardView)
        // Only a count that parses as an integer gets a plural phrase. For example, "5" uses the
        // quantity string for 5, while "12+" or a hidden count produces an empty string.
        val contentDescriptionNavigationCount = countText.toIntOrNull()?.let {
            resources.resources.getQuantityString(PluralIds.countDescription, it.toInt(), it.toInt())
        } ?: ""

        // In debug mode the title description and the count phrase are joined with a space;
        // otherwise a single format string takes both.
        if (debugPreferences.isDebugEnabled) {
            binding.cardView.contentDescription =
                resources.getString(ResourceIds.titleDescription, navTitle) + " " + contentDescriptionNavigationCount
        } else {
            binding.cardView.contentDescription = resources.getString(
                ResourceIds.titleCountDescription,
                navTitle,
                contentDescriptionNavigationCount
            )
        }
    }
}
