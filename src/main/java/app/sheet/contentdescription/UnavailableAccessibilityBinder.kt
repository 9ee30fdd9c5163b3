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
 * Stands in for DefaultAccessibilityBinder, which is left out of the build (its bindings' shapes,
 * README). The reservation screens' factory needs one; its calls come only from a reservation map
 * that the indoor map engine has drawn, and that engine is not in the tree either. Each call
 * reports that it bound nothing.
 */
class UnavailableAccessibilityBinder : AccessibilityBinder {
    override fun bindNavigationTemplate(
        binding: LoadingStateBinding,
        contentDescriptionTemplate: NavigationContentDescriptionTemplate,
        state: FentelinState2.Loaded,
    ): Result<Unit> = Result.failure(unavailable())

    override fun bindRouteOverviewTemplate(
        binding: LoadingStateBinding,
        contentDescriptionTemplate: RouteOverviewContentDescriptionTemplate,
        state: FentelinState2.Loaded,
    ): Result<Unit> = Result.failure(unavailable())

    override fun bindPreviewState(binding: LoadingStateBinding, state: FentelinState2.Loaded): Result<Unit> =
        Result.failure(unavailable())

    override fun bindPointsOfInterest(binding: BaseMapScreenBinding, allPointOfInterestItems: List<CarouselItem>): Result<Unit> =
        Result.failure(unavailable())

    override fun bindSelectedPoint(binding: ItemListBinding): Result<Unit> = Result.failure(unavailable())

    override fun bindFooterLayout(binding: FooterLayoutBinding) = Unit

    private fun unavailable() = UnsupportedOperationException("DefaultAccessibilityBinder is not in the build")
}
