package custommap

import databinding.ItemParameterMapBinding
import app.databinding.ParameterMapBinding
import vx.a_2

/**
 * Factory for [CustomMapViews].
 */
internal class CustomMapViewFactory @a_2 constructor() {
    /**
     * Create CustomMapViews.
     */
    internal fun create(
        itemParameterCustomMapBinding: ItemParameterMapBinding?,
        fragmentParameterCustomMapTemplateBinding: ParameterMapBinding?,
        mapViewListener: MapEventListener
    ) = CustomMapViews(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding, mapViewListener)
}
