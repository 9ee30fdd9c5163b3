/*
 * Declares the steps that set content descriptions, roles and screen-reader traversal order on the
 * map, loading-state, list and footer view bindings. The navigation and route-overview variants
 * take a prepared description template along with the loaded state. Every method but one reports
 * its outcome as a Result<Unit>.
 */
package app.sheet.contentdescription

import app.databinding.BaseMapScreenBinding
import app.databinding.FooterLayoutBinding
import app.databinding.ItemListBinding
import app.databinding.LoadingStateBinding
import app.sheet.contentdescription.ContentDescriptionTemplate.NavigationContentDescriptionTemplate
import app.sheet.contentdescription.ContentDescriptionTemplate.RouteOverviewContentDescriptionTemplate
import carousel.CarouselItem
import di2.FentelinContract.FentelinState as FentelinState2

/**
 * Binder responsible for accessibility-related view configuration.
 */
interface AccessibilityBinder {
    fun bindNavigationTemplate(
        binding: LoadingStateBinding,
        contentDescriptionTemplate: NavigationContentDescriptionTemplate,
        state: FentelinState2.Loaded
    ): Result<Unit>
    fun bindRouteOverviewTemplate(
        binding: LoadingStateBinding,
        contentDescriptionTemplate: RouteOverviewContentDescriptionTemplate,
        state: FentelinState2.Loaded
    ): Result<Unit>
    fun bindPreviewState(binding: LoadingStateBinding, state: FentelinState2.Loaded): Result<Unit>
    fun bindPointsOfInterest(binding: BaseMapScreenBinding, allPointOfInterestItems: List<CarouselItem>): Result<Unit>
    fun bindSelectedPoint(binding: ItemListBinding): Result<Unit>
    /**
     * Unlike the other methods, this one returns no Result.
     */
    fun bindFooterLayout(binding: FooterLayoutBinding)
}
