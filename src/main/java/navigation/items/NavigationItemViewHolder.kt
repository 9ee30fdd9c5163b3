/*
 * Binds one navigation entry into a list row: its image, title, optional count, offline-disabled
 * flag, position-shaped tinted background and accessibility text. Offline mode and debug
 * preferences are fixed when the holder is built. Each bind call supplies the model, whether
 * counts are shown, whether the row is last, an attachment resolver and theme colors. Images fall
 * back to a placeholder when there is no usable URL or, offline, no stored file.
 */
package navigation.items

import android.view.View
import app.databinding.NavigationItemBinding
import app.injection.ui.DebugPreferences
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.PluralIds
import app.res.ResourceIds
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel

class NavigationItemViewHolder(
    private val isOfflineMode: Boolean,
    private val debugPreferences: DebugPreferences,
    binding: NavigationItemBinding,
) : BindingViewHolder<NavigationItemBinding>(binding) {

    fun bind(
        navigationModel: AlpNavigationModel,
        shouldDisplayCount: Boolean,
        isLast: Boolean,
        offlineAttachmentUtils: OfflineAttachmentResolver,
        themeColors: ThemeColors,
    ) {
        binding.themeColors = themeColors

        val divider = binding.divider
        divider.visibility = if (isLast) View.GONE else View.VISIBLE

        val image = binding.image
        // A missing image URL, or a full URL that is blank, skips loading and falls through to the
        // placeholder.
        navigationModel.imageUrl?.getFullUrl()?.takeUnless { it.isBlank() }?.let { url ->
            image.setPlaceholder(DrawableIds.ic_image_placeholder)
            image.setErrorDrawable(DrawableIds.ic_image_placeholder)

            // Offline, the image comes from the locally stored attachment if there is one
            when (isOfflineMode) {
                true -> {
                    // The stored attachment is looked up by the full URL; with no match the
                    // placeholder is shown instead of a network load.
                    offlineAttachmentUtils.findOfflineFile(url)?.let {
                        image.loadFiles(*offlineAttachmentUtils.getOfflinePaths(it))
                    } ?: run {
                        image.setImageResource(DrawableIds.ic_image_placeholder)
                    }
                }
                else -> image.loadUrlModel(navigationModel.imageUrl)
            }
        } ?: run {
            image.setImageResource(DrawableIds.ic_image_placeholder)
        }

        binding.title = navigationModel.title

        val count = navigationModel.count
        // A count appears only when it is non-blank and the caller allows it, so "3" with
        // shouldDisplayCount false binds as an empty string.
        val displayCount = !count.isNullOrBlank() && shouldDisplayCount

        val highlightCount = if (displayCount && count != null) count else ""
        binding.count = highlightCount

        // The row is disabled only in offline mode, and then whenever the action is null or not
        // available offline.
        val offlineDisabled = !(navigationModel.actionModel?.isAvailableOffline() == true) && isOfflineMode
        binding.offlineDisabled = offlineDisabled

        // Corner shape depends on the item's position in the list
        val backgroundResource = when {
            // A single-row list is first and last at once and gets the fully rounded background;
            // the first of several rows gets the variant without bottom rounding.
            bindingAdapterPosition == 0 && isLast -> DrawableIds.navigation_item_background
            bindingAdapterPosition == 0 -> DrawableIds.navigation_item_background_no_bottom
            isLast -> DrawableIds.navigation_item_background_no_top
            else -> DrawableIds.navigation_item_background_no_top_no_bottom
        }

        val container = binding.container
        container.setBackgroundResource(backgroundResource)
        // The tint is applied after setting the resource because the new drawable replaces the
        // previous one.
        container.background.setTint(themeColors.statusBarColor)

        val context = binding.root.context
        val title = navigationModel.title
        if (debugPreferences.isDebugModeEnabled()) {
            container.contentDescription = context.getString(ResourceIds.navigation_debug_item_content_description, title)
        }

        var imageAccess = ""
        // A count such as "12" adds the plural phrase for 12; empty or non-numeric text adds
        // nothing.
        val count1 = highlightCount.toIntOrNull()
        if (count1 != null) {
            val quantityString = context.resources.getQuantityString(PluralIds.list_count_quantity_string, count1, count1)
            if (quantityString != null) {
                imageAccess = quantityString
            }
        }

        // This assignment always runs, so it replaces the debug description set above.
        container.contentDescription = context.getString(ResourceIds.navigation_item_content_description, title) + " " + imageAccess
    }
}
