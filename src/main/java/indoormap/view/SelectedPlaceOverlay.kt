/*
 * Shows the selected place from one GeoJSON source, drawing its point features as a labelled
 * default marker and its polygon features as outlines in mainColor. The constructor adds the
 * source and two filtered layers; updateFeatures swaps in new data for both.
 */
package indoormap.view

import android.graphics.Color
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.expressions.Expression as ExpressionFactory
import maputil.MapDefaults

/**
 * Overlay to show selected place as marker on the map.
 */
class SelectedPlaceOverlay(
    style: Style,
    px: Float,
    mainColor: Color
) {

    /**
     * Source to update selected place features.
     */
    private val source = GeoJsonSource(SOURCE_ID)

    init {
        style.addSource(source)

        val pointLayer = SymbolLayer(POINT_LAYER_ID, SOURCE_ID).apply {
            // Only Point geometries reach this layer, so polygon features get no marker icon.
            setFilter(ExpressionFactory.all(ExpressionFactory.eq(ExpressionFactory.geometryType(), "Point")))
            // Unlike MarkerOverlay, values here are fixed rather than read per feature, except the
            // title; textOffset 1, -1 places the label right of and above the anchor.
            setProperties(
                PropertyFactory.textOptional(true), // Make the icon visible
                PropertyFactory.iconImage("default_marker_icon"),
                PropertyFactory.symbolZOrder("viewport-y"),
                PropertyFactory.iconSize(px),
                PropertyFactory.textField(ExpressionFactory.get("title")),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.textAnchor("left"),
                PropertyFactory.textSize(12f),
                PropertyFactory.textColor(mainColor.toArgb()),
                PropertyFactory.textOffset(arrayOf(1f, -1f)),
                PropertyFactory.textHaloColor("white"),
                PropertyFactory.textHaloWidth(1f),
                PropertyFactory.textHaloBlur(MapDefaults.textHaloBlur())
            )
        }
        style.addLayerAbove(pointLayer, "campus-places-symbol-layer")

        val polygonLayer = LineLayer(POLYGON_LAYER_ID, SOURCE_ID).apply {
            setFilter(ExpressionFactory.all(ExpressionFactory.eq(ExpressionFactory.geometryType(), "Polygon")))

            setProperties(
                PropertyFactory.lineColor(mainColor.toArgb()),
                PropertyFactory.lineOpacity(ExpressionFactory.literal(1f)),
                PropertyFactory.lineWidth(ExpressionFactory.literal(2.5f))
            )
        }
        // Both layers go directly above the same campus layer, so the polygon layer, added second,
        // sits between it and the point layer, and outlines draw beneath the marker.
        style.addLayerAbove(polygonLayer, "campus-places-symbol-layer")
    }

    /**
     * Updates selected place features in the map's style.
     */
    fun updateFeatures(featureCollection: FeatureCollection) {
        // Each call replaces points and polygons together, since both layers read this one source.
        source.setGeoJson(featureCollection)
    }

    companion object {
        private const val SOURCE_ID = "selected_place_source"
        private const val POINT_LAYER_ID = "selected_place_point_layer"
        private const val POLYGON_LAYER_ID = "selected_place_polygon_layer"
    }
}
