package custommap

import databinding.ItemParameterMapBinding
import app.databinding.ParameterMapBinding
import javax.inject.Inject

/**
 * Factory for [CustomMapViews].
 */
internal class CustomMapViewFactory @Inject constructor() {
    /**
     * Create CustomMapViews.
     */
    internal fun create(
        itemParameterCustomMapBinding: ItemParameterMapBinding?,
        fragmentParameterCustomMapTemplateBinding: ParameterMapBinding?,
        mapViewListener: MapEventListener
    ) = CustomMapViews(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding, mapViewListener)
}
