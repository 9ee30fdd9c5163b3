/*
 * Sets up a GeoJSON source and a symbol layer on a map style so direction markers can be drawn as
 * icons with optional titles. The constructor does all the wiring once. It adds the source, then
 * builds the layer, then inserts the layer above "building-places-symbol-layer". Nearly every
 * visual property reads a per-feature attribute and falls back to a fixed default through
 * coalesce. After construction, callers only push data through setMarkerFeatures.
 */
package indoormap.view

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.expressions.Expression
import maputil.MapDefaults

/**
 * px is the icon size used for any feature that has no marker_icon_scale attribute.
 */
internal class DirectionMarkerLayer(
style: Style,
px: Float
)
{

    /**
     * This is the only source the layer reads from, and setMarkerFeatures replaces its contents.
     */
    private val markerSource = GeoJsonSource(DIRECTION_MARKER_SOURCE_ID)

    init {

        // The source is added before the layer because the layer finds its data by
        // DIRECTION_MARKER_SOURCE_ID.
        style.addSource(markerSource)

        val layer = SymbolLayer(
            DIRECTION_MARKER_LAYER_ID,
            DIRECTION_MARKER_SOURCE_ID
        ).apply {
            // The optional text and the overlap flags let a marker icon still appear when its
            // title would collide. For example, a feature with only marker_icon_name and title set
            // gets size px, anchor "center", font size 12 and black text.
            setProperties(
                PropertyFactory.textOptional(true),
                PropertyFactory.symbolZOrder("viewport-y"),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.textAllowOverlap(true),
                PropertyFactory.iconImage(
                    Expression.get("marker_icon_name")
                ),
                PropertyFactory.iconSize(
                    Expression.coalesce(
                        Expression.get("marker_icon_scale"),
                        Expression.literal(px)
                    )
                ),
                PropertyFactory.iconAnchor(
                    Expression.coalesce(
                        Expression.get("marker_icon_anchor"),
                        Expression.literal("center")
                    )
                ),

                PropertyFactory.textField(
                    Expression.get("title")
                ),
                PropertyFactory.textAnchor(
                    Expression.coalesce(
                        Expression.get("marker_anchor"),
                        Expression.literal("left")
                    )
                ),
                PropertyFactory.textSize(
                    Expression.coalesce(
                        Expression.get("marker_font_size"),
                        Expression.literal(12f)
                    )
                ),
                PropertyFactory.textColor(
                    Expression.coalesce(
                        Expression.get("marker_title_color"),
                        Expression.literal("#000000")
                    )
                ),

                PropertyFactory.iconOffset(
                    Expression.coalesce(
                        Expression.get("marker_icon_offset"),
                        Expression.literal(
                            MapDefaults.iconOffset()
                        )
                    )
                ),

                PropertyFactory.textOffset(
                    Expression.coalesce(
                        Expression.get("marker_offset"),
                        Expression.literal(
                            MapDefaults.markerOffset()
                        )
                    )
                ),
                PropertyFactory.textHaloColor("white"),
                PropertyFactory.textHaloWidth(1f),
                PropertyFactory.textHaloBlur(MapDefaults.textHaloBlur())
            )
        }

        // This call depends on a layer named "building-places-symbol-layer" already being present
        // in the style.
        style.addLayerAbove(
            layer,
            "building-places-symbol-layer"
        )
    }

    /**
     * Each call replaces the whole marker set, so an empty collection removes every marker.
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
