/*
 * Implements AccessibilityBinder by writing content descriptions, click-action labels,
 * focusability and traversal order onto views of the generated bindings, with strings from the
 * given Context. The navigation and route-overview paths share applyTraversalOrder,
 * setCardDescription and applyLocationButtonDescription. They differ in whether the footer is
 * exposed to accessibility and in which view the body follows. Traversal is built as a chain where
 * each view is placed after the one before, so changing one link shifts everything after it. Every
 * Result-returning method here ends in success.
 */
package app.sheet.contentdescription

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.BaseMapScreenBinding
import app.databinding.FooterLayoutBinding
import app.databinding.ItemListBinding
import app.databinding.LoadingStateBinding
import app.locationbutton.LocationButtonState
import app.locationbutton.LocationTarget
import app.res.ResourceIds2
import app.sheet.contentdescription.ContentDescriptionTemplate.NavigationContentDescriptionTemplate
import app.sheet.contentdescription.ContentDescriptionTemplate.RouteOverviewContentDescriptionTemplate
import carousel.CarouselItem
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils
import util.successUnit
import toolbar.ToolbarState
import di2.FentelinContract.FentelinState as FentelinState2

class DefaultAccessibilityBinder(
    private val context: Context
) : AccessibilityBinder {

    /**
     * sets text description with card elements
     */
    private fun setCardDescription(binding: LoadingStateBinding) {
        // The three label texts are captured now for the node-info callback below, so the card is
        // only re-described when this runs again.
        val first = binding.header.iconBinding.firstLabel.text
        val second = binding.header.iconBinding.secondLabel.text
        val third = binding.header.iconBinding.thirdLabel.text
        val cardContainer = binding.header.iconBinding.root

        AccessibilityUtils.setRoleDescriptionForClick(cardContainer)
        // The with block brings the AccessibilityUtils extension into scope. Its lambda receives
        // the node info as this, and describeNodeInfo fills that node info.
        with(AccessibilityUtils) {
            cardContainer.setAccessibilityNodeInfo {
                describeNodeInfo(context, first, second, third, this)
            }
        }
    }

    /**
     * Sets the role description to Button's simple class name, "Button". Sets the content
     * description to card_description formatted with the three labels in order.
     */
    private fun describeNodeInfo(
        context: Context,
        first: CharSequence,
        second: CharSequence,
        third: CharSequence,
        nodeInfoCompat: AccessibilityNodeInfoCompat
    ) {
        val roleDesc = Button::class.java.simpleName
        nodeInfoCompat.roleDescription = roleDesc
        val contentDesc = context.getString(ResourceIds2.card_description, first, second, third)
        nodeInfoCompat.contentDescription = contentDesc
    }

    /**
     * chooses appropriate description for the location button by its target
     */
    private fun applyLocationButtonDescription(
        binding: LoadingStateBinding,
        locationButtonConfiguration: LocationButtonState
    ) {
        // Only a visible button writes a description, and it goes onto the list recycler. When
        // Hidden, the recycler keeps whatever description it already had.
        when (locationButtonConfiguration) {
            is LocationButtonState.Visible -> {
                when (locationButtonConfiguration.locationButtonInfo.target) {
                    LocationTarget.CurrentLocation -> {
                        binding.list.recycler.contentDescription =
                            context.getString(ResourceIds2.location_button_current_location)
                    }
                    LocationTarget.Destination -> binding.list.recycler.contentDescription =
                        context.getString(ResourceIds2.location_button_destination)
                }

            }
            is LocationButtonState.Hidden -> {

            }
        }
    }

    /**
     * Builds the order that follows the body container. Toolbar buttons come first, chosen by
     * toolbar state. Then come zoom in, zoom out, the list, the header card, label and detail.
     * After those come the secondary and primary actions, an optional extra action button, and
     * last the header recycler.
     */
    private fun applyTraversalOrder(
        binding: LoadingStateBinding,
        state: FentelinState2.Loaded
    ) {
        // When Collapsed, the order is body, then the third, first and second toolbar buttons,
        // then zoom in. When Expanded, only the fourth button sits between body and zoom in. When
        // Hidden, zoom in follows the body directly.
        when (state.toolbarState) {
            is ToolbarState.Collapsed -> {
                binding.toolbar.thirdButton
                    .setAccessibilityTraversalAfter(binding.body.container.id)
                binding.toolbar.firstButton
                    .setAccessibilityTraversalAfter(binding.toolbar.thirdButton.id)
                binding.toolbar.secondButton
                    .setAccessibilityTraversalAfter(binding.toolbar.firstButton.id)
                binding.list.zoomControls.zoomIn
                    .setAccessibilityTraversalAfter(binding.toolbar.secondButton.id)
            }
            is ToolbarState.Expanded -> {
                binding.toolbar.fourthButton
                    .setAccessibilityTraversalAfter(binding.body.container.id)
                binding.list.zoomControls.zoomIn
                    .setAccessibilityTraversalAfter(binding.toolbar.fourthButton.id)

            }
            ToolbarState.Hidden -> {
                binding.list.zoomControls.zoomIn
                    .setAccessibilityTraversalAfter(binding.body.container.id)
            }
        }

        binding.list.zoomControls.zoomOut
            .setAccessibilityTraversalAfter(binding.list.zoomControls.zoomIn.id)

        binding.list.recycler
            .setAccessibilityTraversalAfter(binding.list.zoomControls.zoomOut.id)

        binding.header.iconBinding.root
            .setAccessibilityTraversalAfter(binding.list.recycler.id)

        binding.header.labelLayout
            .setAccessibilityTraversalAfter(binding.header.iconBinding.root.id)

        binding.header.detailBinding.root
            .setAccessibilityTraversalAfter(binding.header.labelLayout.id)
        binding.header.actionBinding.secondaryAction
            .setAccessibilityTraversalAfter(binding.header.detailBinding.root.id)
        binding.header.actionBinding.primaryAction
            .setAccessibilityTraversalAfter(binding.header.actionBinding.secondaryAction.id)
        // Visibility is read at bind time, and the more-actions button wins over the custom action
        // button. If neither is visible, the header recycler follows the primary action directly.
        // The order is recomputed only when this method runs again.
        val moreCustomActions = binding.header.actionBinding.moreCustomActionsButton
        if (ViewUtils.isVisible(moreCustomActions)) {
            binding.header.actionBinding.moreCustomActionsButton
                .setAccessibilityTraversalAfter(binding.header.actionBinding.primaryAction.id)
            binding.header.recyclerView
                .setAccessibilityTraversalAfter(binding.header.actionBinding.moreCustomActionsButton.id)
        } else {
            val customActionButton = binding.header.actionBinding.customActionButton
            if (ViewUtils.isVisible(customActionButton)) {
                binding.header.actionBinding.customActionButton
                    .setAccessibilityTraversalAfter(binding.header.actionBinding.primaryAction.id)
                binding.header.recyclerView
                    .setAccessibilityTraversalAfter(binding.header.actionBinding.customActionButton.id)
            } else {
                binding.header.recyclerView
                    .setAccessibilityTraversalAfter(binding.header.actionBinding.primaryAction.id)
            }
        }
    }

    /**
     * Replaces only the spoken label of the view's click action with selected_items_click_action.
     * No custom command is supplied.
     */
    private fun setActionLabel(view: View) {
        ViewCompat.replaceAccessibilityAction(
            view,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
            context.getString(ResourceIds2.selected_items_click_action),
            null
        )
    }

    /**
     * Navigation mode hides the footer root and puts the error view, which carries the spoken
     * instruction, ahead of the body. It then applies the shared traversal, the travel summary,
     * the card description and the location description.
     */
    override fun bindNavigationTemplate(
        binding: LoadingStateBinding,
        contentDescriptionTemplate: NavigationContentDescriptionTemplate,
        state: FentelinState2.Loaded,
    ): Result<Unit> {
        // This affects the footer root itself, not its children. The preview and route-overview
        // binds set it back to YES, so whichever bind runs last decides.
        binding.footer.root.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO

        binding.body.container.setAccessibilityTraversalAfter(binding.error.errorView.id)

        applyTraversalOrder(binding, state)
        val upperNavigationSection = contentDescriptionTemplate.topSheetContentDescriptionTemplate
        // The template resource receives distance first and instruction second, so the string's
        // placeholders must follow that order.
        binding.error.errorView.contentDescription =
            context.getString(
                upperNavigationSection.contentDescriptionTemplate,
                upperNavigationSection.distance,
                upperNavigationSection.instruction
            )

        val welmeNoContentDescription =
            contentDescriptionTemplate.welmeNoContentDescription
        // The placeholders are filled in order with travel time, remaining distance and arrival
        // time. For example, values of 12 min, 3 km and 14:05 fill the first, second and third
        // placeholders.
        binding.header.detailBinding.value.contentDescription =
            context.getString(
                welmeNoContentDescription.welmeNoContentDescriptionTemplate,
                welmeNoContentDescription.estimatedTravelTime,
                welmeNoContentDescription.remainingTravelDistance,
                welmeNoContentDescription.estimatedTimeOfArrival
            )
        setCardDescription(binding)
        applyLocationButtonDescription(
            binding,
            state.locationButtonState
        )
        return Result.successUnit()
    }

    /**
     * Preview mode exposes the footer and uses a fixed chain instead of applyTraversalOrder. The
     * order is footer root, body, then the fourth toolbar button and zoom in, then zoom out, list,
     * header label layout and action anchor.
     */
    override fun bindPreviewState(
        binding: LoadingStateBinding,
        state: FentelinState2.Loaded
    ): Result<Unit> {
        binding.footer.root.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES

        binding.body.container.setAccessibilityTraversalAfter(binding.footer.root.id)

        // This button and zoomIn both name the body container as their predecessor, and these
        // calls do not fix which of the two comes first.
        binding.toolbar.fourthButton
            .setAccessibilityTraversalAfter(binding.body.container.id)

        binding.list.zoomControls.zoomIn
            .setAccessibilityTraversalAfter(binding.body.container.id)
        binding.list.zoomControls.zoomOut
            .setAccessibilityTraversalAfter(binding.list.zoomControls.zoomIn.id)

        binding.list.recycler
            .setAccessibilityTraversalAfter(binding.list.zoomControls.zoomOut.id)

        binding.header.labelLayout
            .setAccessibilityTraversalAfter(binding.list.recycler.id)
        binding.header.actionBinding.actionAnchor
            .setAccessibilityTraversalAfter(binding.header.labelLayout.id)
        applyLocationButtonDescription(
            binding,
            state.locationButtonState
        )

        val destinationLabel = binding.header.label.text
        // The label layout can take focus only while an accessibility service is on. This check
        // uses the root view's context.
        binding.header.labelLayout.isFocusable = AccessibilityUtils.isAccessibilityServiceEnabled(binding.root.context)
        binding.header.label.contentDescription =
            context.getString(ResourceIds2.destination_label_description, destinationLabel)
        return Result.successUnit()
    }

    override fun bindPointsOfInterest(
        binding: BaseMapScreenBinding,
        allPointOfInterestItems: List<CarouselItem>
    ): Result<Unit> {
        val title = binding.title.text
        // Counts the selected items. For example, three items with two selected give 2, and an
        // empty list gives 0.
        val selectedItems = allPointOfInterestItems.count { it.isSelected }

        binding.title.contentDescription = context.getString(ResourceIds2.points_of_interest_title_description, title)
        binding.backButton.contentDescription = context.getString(ResourceIds2.back_button_description)
        binding.actionRow.firstAction.contentDescription =
            context.getString(ResourceIds2.first_action_description, )
        binding.actionRow.secondAction.contentDescription =
            context.getString(ResourceIds2.second_action_description)
        binding.filterButton.contentDescription = context.getString(ResourceIds2.filter_button_description)
        binding.selectedInfo.clearButton.contentDescription =
            context.getString(ResourceIds2.clear_selection_description)
        binding.selectedInfo.selectedText.contentDescription =
            context.getString(ResourceIds2.selected_items_count_description, selectedItems)

        setActionLabel(binding.selectedInfo.selectedText)
        return Result.successUnit()
    }

    override fun bindSelectedPoint(binding: ItemListBinding): Result<Unit> {
        binding.header.closeButton.contentDescription =
            context.getString(ResourceIds2.close_button_description)
        setActionLabel(binding.header.selectedText)
        return Result.successUnit()
    }

    /**
     * Chains the footer's views in a fixed order after the toolbar action button: title, primary
     * button, menu, title row, bottom bar, zoom in, zoom out, home.
     */
    override fun bindFooterLayout(binding: FooterLayoutBinding) {

        binding.toolbarLayout.titleView.setAccessibilityTraversalAfter(binding.toolbarLayout.actionButton.id)
        binding.toolbarLayout.primaryButton.setAccessibilityTraversalAfter(binding.toolbarLayout.titleView.id)

        binding.menuButton.setAccessibilityTraversalAfter(binding.toolbarLayout.primaryButton.id)
        binding.titleRow.setAccessibilityTraversalAfter(binding.menuButton.id)
        binding.bottomBar.container.setAccessibilityTraversalAfter(binding.titleRow.id)
        binding.zoomControls.zoomIn.setAccessibilityTraversalAfter(binding.bottomBar.container.id)
        binding.zoomControls.zoomOut.setAccessibilityTraversalAfter(binding.zoomControls.zoomIn.id)
        binding.homeButton.setAccessibilityTraversalAfter(binding.zoomControls.zoomOut.id)
        binding.toolbarLayout.titleView.contentDescription =
            context.getString(ResourceIds2.footer_title_description)
    }

    /**
     * Follows the same steps as bindNavigationTemplate without the top-sheet instruction. The
     * footer is exposed, and the body follows the footer root instead of the error view.
     */
    override fun bindRouteOverviewTemplate(
        binding: LoadingStateBinding,
        contentDescriptionTemplate: RouteOverviewContentDescriptionTemplate,
        state: FentelinState2.Loaded
    ): Result<Unit> {
        binding.footer.root.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES

        binding.body.container.setAccessibilityTraversalAfter(binding.footer.root.id)

        applyTraversalOrder(binding, state)
        val welmeNoContentDescription =
            contentDescriptionTemplate.welmeNoContentDescription
        binding.header.detailBinding.value.contentDescription =
            context.getString(
                welmeNoContentDescription.welmeNoContentDescriptionTemplate,
                welmeNoContentDescription.estimatedTravelTime,
                welmeNoContentDescription.remainingTravelDistance,
                welmeNoContentDescription.estimatedTimeOfArrival
            )
        setCardDescription(binding)
        applyLocationButtonDescription(binding, state.locationButtonState)
        return Result.successUnit()
    }
}
