package custommap

import androidx.lifecycle.LifecycleOwner
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import databinding.ItemParameterMapBinding
import app.databinding.ParameterMapBinding
import javax.inject.Inject

/**
 *  Factory for [ParameterCustomMapManager].
 */
internal class CustomMapScreenFactory @Inject constructor() {
    /**
     * Create ParameterCustomMapManager.
     */
    fun create(
        itemParameterCustomMapBinding: ItemParameterMapBinding?,
        fragmentParameterCustomMapTemplateBinding: ParameterMapBinding?,
        parameterCustomMapViewModel: CustomMapViewModel,
        parameterViewModel: ParameterViewModel,
        parameterCustomMapCarouselAdapter: CarouselItemAdapter,
        selectedItemsAdapter: CarouselCardAdapter,
        floorSwitcherAdapter: FloorSwitcherAdapter,
        input: Input,
        lifecycleOwner: LifecycleOwner?,
        mapViewListenerFactory: MapEventListenerFactory,
        customMapViewManagerFactory: CustomMapViewFactory
    ) = ParameterCustomMapManager(
        itemParameterCustomMapBinding = itemParameterCustomMapBinding,
        fragmentParameterCustomMapTemplateBinding = fragmentParameterCustomMapTemplateBinding,
        parameterCustomMapViewModel = parameterCustomMapViewModel,
        parameterViewModel = parameterViewModel,
        parameterCustomMapCarouselAdapter = parameterCustomMapCarouselAdapter,
        selectedItemsAdapter = selectedItemsAdapter,
        floorSwitcherAdapter = floorSwitcherAdapter,
        input = input,
        lifecycleOwner = lifecycleOwner,
        mapViewListenerFactory,
        customMapViewManagerFactory
    )
}
