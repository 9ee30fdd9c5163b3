package indoormap.view

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import gb.a_2
import maputil.MapDefaults

/**
 * Shows direction markers as symbols drawn from one GeoJSON source, styled per feature.
 */
internal class DirectionMarkerLayer(
style: Style,
px: Float
)
{

    private val markerSource = GeoJsonSource(DIRECTION_MARKER_SOURCE_ID)

    init {

        style.g(markerSource)

        val layer = SymbolLayer(
            DIRECTION_MARKER_LAYER_ID,
            DIRECTION_MARKER_SOURCE_ID
        ).apply {
            setProperties(
                PropertyFactory.T(true),
                PropertyFactory.H("viewport-y"),
                PropertyFactory.o(true),
                PropertyFactory.m(true),
                PropertyFactory.I(true),
                PropertyFactory.p(
                    a_2.i("marker_icon_name")
                ),
                PropertyFactory.u(
                    a_2.c(
                        a_2.i("marker_icon_scale"),
                        a_2.r(px)
                    )
                ),
                PropertyFactory.n(
                    a_2.c(
                        a_2.i("marker_icon_anchor"),
                        a_2.t("center")
                    )
                ),

                PropertyFactory.N(
                    a_2.i("title")
                ),
                PropertyFactory.J(
                    a_2.c(
                        a_2.i("marker_anchor"),
                        a_2.t("left")
                    )
                ),
                PropertyFactory.U(
                    a_2.c(
                        a_2.i("marker_font_size"),
                        a_2.r(12f)
                    )
                ),
                PropertyFactory.M(
                    a_2.c(
                        a_2.i("marker_title_color"),
                        a_2.t("#000000")
                    )
                ),

                PropertyFactory.r(
                    a_2.c(
                        a_2.i("marker_icon_offset"),
                        a_2.u(
                            MapDefaults.iconOffset()
                        )
                    )
                ),

                PropertyFactory.R(
                    a_2.c(
                        a_2.i("marker_offset"),
                        a_2.u(
                            MapDefaults.markerOffset()
                        )
                    )
                ),
                PropertyFactory.P("white"),
                PropertyFactory.Q(1f),
                PropertyFactory.O(MapDefaults.textHaloBlur())
            )
        }

        // Inserted below the places symbol layer, so the building place symbols draw above these
        // markers.
        style.d(
            layer,
            "building-places-symbol-layer"
        )
    }

    /**
     * Replaces every marker currently shown with the given collection.
     */
    fun setMarkerFeatures(featureCollection: FeatureCollection) {
        markerSource.setGeoJson(featureCollection)
    }

    private companion object {

        private const val DIRECTION_MARKER_SOURCE_ID =
            "direction_marker_symbol_source"

        private const val DIRECTION_MARKER_LAYER_ID =
            "direction_marker_layer"
    }
}
