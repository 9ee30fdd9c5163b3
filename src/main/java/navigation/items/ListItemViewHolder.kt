/*
 * Binds a navigation model to a list row. The row shows an icon only on request, then the title
 * and an optional count, and its divider is hidden on the last row. Its background has rounded
 * corners chosen by the row's place in the list and is tinted with the theme background color.
 * Debug preferences choose between two description formats for the container.
 */
package navigation.items

import android.text.TextUtils
import android.view.View
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel
import app.databinding.IconTextBinding
import app.injection.ui.DebugPreferences
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.PluralIds
import app.res.ResourceIds
import app.ui.components.FontScale

/**
 * Binds a navigation item as a list row with an optional icon, its title and count.
 */
class ListItemViewHolder(
    private val isOfflineMode: Boolean,
    private val debugPreferences: DebugPreferences,
    binding: IconTextBinding
) : BindingViewHolder<IconTextBinding>(binding) {

    fun bindNavigationModel(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean, isLast: Boolean, displayIcon: Boolean, themeColors: ThemeColors) {
        binding.item = themeColors
        binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE
        val appResources = context2.applicationContext.resources
        // At the default font scale or smaller, the secondary text is cut to one line ending in an
        // ellipsis; at larger scales this bind does not touch its line settings.
        if (appResources.configuration.fontScale <= FontScale.Default.value) {
            with(binding.secondaryText) {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        if (displayIcon) {
            binding.icon.setIcon(IconModel.removeBackgroundOrDefault(navigationModel.iconModel), themeColors.positiveButtonColor)
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.label = navigationModel.title
        // This row uses isNullOrBlank, so a count made only of whitespace, such as " ", also hides
        // the subtitle.
        val shouldDisplay = !navigationModel.count.isNullOrBlank() && shouldDisplayCount
        val countText = navigationModel.count?.takeIf { shouldDisplay } ?: ""
        binding.subtitle = countText
        binding.enabled = !(navigationModel.actionModel?.isAvailableOffline ?: false || !isOfflineMode)
        // Rounded corners depend on the row's place in the list
        val background = if (bindingAdapterPosition == 0 && isLast) DrawableIds.singleItemBackground
        else if (bindingAdapterPosition == 0) DrawableIds.firstItemBackground
        else if (isLast) DrawableIds.lastItemBackground
        else DrawableIds.middleItemBackground
        // For example, a one-row list has position 0 and isLast true, so its row gets the
        // single-item background; position 0 in a longer list gets the first-item background.
        binding.container.setBackgroundResource(background)
        // The tint must come after setBackgroundResource because it applies to the drawable that
        // call has just installed.
        binding.container.background.setTint(themeColors.backgroundColor)

        val resources = binding.root.context

        // Unlike the card holders, this row's description uses the bare title without the suffix
        // string.
        val contentDescriptionTitle = navigationModel.title
        val contentDescriptionNavigationCount = countText.toIntOrNull()?.let {
            resources.resources.getQuantityString(PluralIds.countDescription, it.toInt(), it.toInt())
        } ?: ""

        // In debug mode the title description and the count phrase are joined with a space;
        // otherwise one format string takes both.
        if (debugPreferences.isDebugEnabled) {
            binding.container.contentDescription =
                resources.getString(ResourceIds.titleDescription, contentDescriptionTitle) + " " + contentDescriptionNavigationCount
        } else {
            binding.container.contentDescription =
                resources.getString(ResourceIds.titleCountDescription, contentDescriptionTitle, contentDescriptionNavigationCount)
        }
    }
}
