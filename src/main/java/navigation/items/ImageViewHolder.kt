/*
 * Binds a navigation model to a summary card whose main text is the count and whose secondary text
 * is the title. Online, the image loads from the network; offline, it loads from a stored copy. A
 * missing, blank or unavailable image shows a placeholder. The card's width depends on whether the
 * section is horizontal. The spoken description and its accessibility handling go on the inner
 * layout rather than on the card.
 */
package navigation.items

import android.view.ViewGroup
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.utils.AccessibilityUtils
import app.databinding.SummaryCardBinding
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.PluralIds
import app.res.ResourceIds
import app.util.DimensionUtils

class ImageViewHolder(
    private val isOfflineMode: Boolean,
    binding: SummaryCardBinding
) : BindingViewHolder<SummaryCardBinding>(binding) {

    fun bindNavigationModel(
        navigationModel: AlpNavigationModel,
        shouldDisplayCount: Boolean,
        isHorizontal: Boolean,
        offlineAttachmentUtils: OfflineAttachmentResolver,
        themeColors: ThemeColors
    ) {
        val shouldDisplay = shouldDisplayCount && !navigationModel.count.isNullOrEmpty()
        val countText = navigationModel.count?.takeIf { shouldDisplay } ?: ""
        // Unlike the other holders, this one puts the count in title and the navigation title in
        // subtitle.
        binding.title = countText
        binding.summaryColors = themeColors
        binding.subtitle = navigationModel.title

        // A null or blank full URL counts as no image and goes straight to the placeholder.
        val imageUrl = navigationModel.imageUrl?.getFullUrl()?.takeUnless { it.isBlank() }
        if (imageUrl != null) {
            binding.myLocation.apply {
                setPlaceholder(DrawableIds.imagePlaceholder)
                // The placeholder doubles as the error drawable, so a failed load looks the same
                // as having no image.
                setErrorDrawable(DrawableIds.imagePlaceholder)
                if (isOfflineMode) {
                    // Offline, the image is shown from its locally stored copy if there is one
                    offlineAttachmentUtils.findOfflineFile(imageUrl)?.let { sourceFile ->
                        loadFiles(*offlineAttachmentUtils.getOfflinePaths(sourceFile))
                    } ?: setImageResource(DrawableIds.imagePlaceholder)
                } else {
                    // Online loading receives the URL model itself, not the full URL string
                    // computed above.
                    loadUrlModel(navigationModel.imageUrl)
                }
            }
        } else {
            binding.myLocation.setImageResource(DrawableIds.imagePlaceholder)
        }
        val actionModel: ActionModel? = navigationModel.actionModel
        binding.highlighted = !(actionModel?.isAvailableOffline ?: false || !isOfflineMode)

        val resources = binding.root.context
        // Horizontal cards get a fixed width of 92 dp; otherwise the inner layout stretches to its
        // parent's width.
        if (isHorizontal) {
            binding.cardView.layoutParams.width = DimensionUtils.dpToPx(92f, resources.resources)
        } else {
            binding.linearLayout2.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val navTitle = "${navigationModel.title} ${context2.getString(ResourceIds.titleSuffix)}"

        if (AccessibilityUtils.isAccessibilityServiceDisabled(resources)) {
            AccessibilityUtils.hideChildrenFromAccessibility(binding.linearLayout2)
        }

        AccessibilityUtils.clearClickAction(binding.linearLayout2)
        // A count that is not an integer, such as "3k", or a hidden count leaves the count phrase
        // empty.
        val contentDescriptionNavigationCount = countText.toIntOrNull()?.let {
            resources.resources.getQuantityString(PluralIds.countDescription, it.toInt(), it.toInt())
        } ?: ""

        binding.linearLayout2.contentDescription =
            resources.getString(ResourceIds.titleDescription, navTitle) + " " + contentDescriptionNavigationCount
    }
}
