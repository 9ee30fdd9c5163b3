/*
 * Draws map markers from a single GeoJSON source through one symbol layer whose look is read per
 * feature. The constructor registers the source and layer on the given style. Afterwards
 * updateFeatures replaces the source data, and the layer restyles each marker from that feature's
 * properties, falling back to fixed defaults where a property is missing. The px argument serves
 * as the default icon scale.
 */
package indoormap.view

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.expressions.Expression as ExpressionFactory
import maputil.MapDefaults

/**
 * Controller responsible for managing marker data, representation and rendering.
 */
class MarkerOverlay(
    style: Style,
    px: Float
) {

    /**
     * Source to update markers features.
     */
    private val source = GeoJsonSource(SOURCE_ID)

    init {
        // The source and layer use constant ids, so every instance on a style refers to the same
        // source and layer ids.
        style.addSource(source)
        // iconIgnorePlacement and the two allow-overlap flags keep markers from being hidden by
        // collisions, and viewport-y draws markers lower on screen over those above them.
        SymbolLayer(LAYER_ID, SOURCE_ID).apply {
            // defaults supplies the fallback icon offset, label offset and halo blur.
            val defaults = MapDefaults
            // The nested spread arrays flatten into one vararg list. Most properties use coalesce,
            // so the feature's own property wins, else the literal: a feature with no
            // marker_icon_scale gets iconSize px, while one with marker_icon_scale 2 gets 2.
            // iconImage and textField have no fallback and come only from marker_icon_name and
            // title.
            setProperties(
                // Set those properties to [true] to always show the icon.
                PropertyFactory.textOptional(true),
                PropertyFactory.symbolZOrder("viewport-y"),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.textAllowOverlap(true),
                PropertyFactory.iconImage(ExpressionFactory.get("marker_icon_name")),
                *arrayOf(
                    *arrayOf(
                        PropertyFactory.iconSize(
                            ExpressionFactory.coalesce(
                                ExpressionFactory.get("marker_icon_scale"),
                                ExpressionFactory.literal(px)
                            )
                        ),

                        /**
                         * Marker icon is centered on position.
                         */
                        PropertyFactory.iconAnchor(
                            ExpressionFactory.coalesce(
                                ExpressionFactory.get("marker_icon_anchor"),
                                ExpressionFactory.literal("center")
                            )
                        ),

                        // Marker label description.
                        PropertyFactory.textField(ExpressionFactory.get("title")),
                        PropertyFactory.textAnchor(
                            ExpressionFactory.coalesce(
                                ExpressionFactory.get("marker_anchor"),
                                ExpressionFactory.literal("left")
                            )
                        ),
                        *arrayOf(

                            /**
                             * Marker styling.
                             */
                            PropertyFactory.textSize(
                                ExpressionFactory.coalesce(
                                    ExpressionFactory.get("marker_font_size"),
                                    ExpressionFactory.literal(12f)
                                )
                            ),
                            PropertyFactory.textColor(
                                ExpressionFactory.coalesce(
                                    ExpressionFactory.get("marker_title_color"),
                                    ExpressionFactory.literal("#000000")
                                )
                            ),
                            PropertyFactory.iconOffset(
                                ExpressionFactory.coalesce(
                                    ExpressionFactory.get("marker_icon_offset"),
                                    ExpressionFactory.literal(defaults.iconOffset())
                                )
                            ),
                            PropertyFactory.textOffset(
                                ExpressionFactory.coalesce(
                                    ExpressionFactory.get("marker_offset"),
                                    ExpressionFactory.literal(defaults.markerOffset())
                                )
                            ),
                            PropertyFactory.textHaloColor("white"),
                            PropertyFactory.textHaloWidth(1f),
                            PropertyFactory.textHaloBlur(defaults.textHaloBlur())
                        )
                    )
                )
            )
        }.let {
            // The marker layer is inserted directly above the layer with id
            // com.mapbox.annotations.points in the style's draw order.
            style.addLayerAbove(it, "com.mapbox.annotations.points")
        }
    }

    /**
     * Updates features in the map's style. Namely, as marker features: rendering shape, anchor, colors
     * and more.
     */
    fun updateFeatures(
        featureCollection: FeatureCollection
    ) {
        // Replaces all features in the source at once; the layer redraws every marker from the new
        // collection, so markers absent from it disappear.
        source.setGeoJson(featureCollection)
    }

    companion object {

        /**
         * Id of source where markers data are stored for querying.
         */
        private const val SOURCE_ID = "marker_symbol_source"

        /**
         * Id of layer to render all markers.
         */
        private const val LAYER_ID = "marker_layer"
    }
}
