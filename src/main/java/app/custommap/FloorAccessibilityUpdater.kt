/*
 * Adjusts accessibility on the custom map screen's views to suit the current navigation phase. It
 * chains the accessibility traversal order, hides the map and floor spinner from accessibility
 * services, and sets content descriptions on the title and address texts. The caller passes the
 * phase along with two description strings: both overview phases use the default string and the
 * started phase uses the navigation string. A null phase or any other phase leaves every view
 * unchanged.
 */
package app.custommap

import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import app.custommap.NavigationPhase as CustomMapMode
import app.databinding.FragmentCustomMapBinding
import javax.inject.Inject

class FloorAccessibilityUpdater @Inject constructor() {

    fun updateAccessibility(
        customMapMode: CustomMapMode?,
        binding: FragmentCustomMapBinding,
        defaultFloorContentDescription: String?,
        navigationFloorContentDescription: String?
    ) {
        // Nothing is reset between phases, so attributes applied in an earlier phase stay on any
        // view that a later phase does not touch.
        when (customMapMode) {
            CustomMapMode.DESTINATION_OVERVIEW -> applyDestinationOverview(binding, defaultFloorContentDescription)
            CustomMapMode.ROUTE_OVERVIEW -> applyRouteOverview(binding, defaultFloorContentDescription)
            CustomMapMode.NAVIGATION_STARTED -> applyNavigationStarted(binding, navigationFloorContentDescription)
            else -> {
            }
        }
    }

    private fun applyDestinationOverview(
        binding: FragmentCustomMapBinding,
        defaultFloorContentDescription: String?
    ) {

        // Each accessibilityTraversalAfter makes a view follow the referenced view, which builds
        // the order mapView, then menuImage, then titleText, then divider, then the toolbar root.
        binding.menuImage.accessibilityTraversalAfter = binding.mapView.id
        binding.titleText.accessibilityTraversalAfter = binding.menuImage.id
        binding.divider.accessibilityTraversalAfter = binding.titleText.id
        binding.toolbarContent.root.accessibilityTraversalAfter = binding.divider.id

        // NO_HIDE_DESCENDANTS removes the map and spinner from accessibility together with all
        // their children, while the toolbar's texts and action button are only skipped themselves.
        binding.mapView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.floorSpinner.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.toolbarContent.titleText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.toolbarContent.subtitleText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.toolbarContent.actionButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        binding.titleText.contentDescription = defaultFloorContentDescription
        binding.addressText.contentDescription = defaultFloorContentDescription
    }

    private fun applyRouteOverview(
        binding: FragmentCustomMapBinding,
        defaultFloorContentDescription: String?
    ) {
        // The route order runs mapView, menuImage, addressText, while primaryButton follows
        // titleText, which gets no traversal rule here and keeps whatever was set earlier; the
        // chain then continues through secondaryButton, backButton, divider and the toolbar root.
        binding.menuImage.accessibilityTraversalAfter = binding.mapView.id
        binding.addressText.accessibilityTraversalAfter = binding.menuImage.id
        binding.primaryButton.accessibilityTraversalAfter = binding.titleText.id
        binding.secondaryButton.accessibilityTraversalAfter = binding.primaryButton.id
        binding.backButton.accessibilityTraversalAfter = binding.secondaryButton.id
        binding.divider.accessibilityTraversalAfter = binding.backButton.id
        binding.toolbarContent.root.accessibilityTraversalAfter = binding.divider.id

        binding.mapView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.floorSpinner.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        binding.toolbarContent.titleText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.toolbarContent.subtitleText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.toolbarContent.actionButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        binding.titleText.contentDescription = defaultFloorContentDescription
        binding.addressText.contentDescription = defaultFloorContentDescription
    }

    private fun applyNavigationStarted(
        binding: FragmentCustomMapBinding,
        navigationStartedContentDescription: String?
    ) {
        // A focused event on the status text lets accessibility services announce it as navigation
        // begins.
        binding.statusText.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)

        binding.mapView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.iconImage.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // Title and address get the same description, so both read the navigation text.
        binding.titleText.contentDescription = navigationStartedContentDescription
        binding.addressText.contentDescription = navigationStartedContentDescription
    }

}
