/*
 * Draws a route as three stacked line layers that share one GeoJSON source. The bottom layer is
 * drawn in the main color and is one unit wider than the others. The middle layer is white. The
 * top layer uses a gradient that follows progress along the line. Each layer is added above the
 * previous one, so the main color shows as a rim around the route. updateRoute joins connected
 * line features before handing them to the source.
 */
package indoormap.view

import android.graphics.Color
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.expressions.Expression
import colors.ColorUtils3 as ColorUtils

internal class DirectionRouteLayers(
style: Style,
mainColor: Color
)
{

    private val directionSource =
        GeoJsonSource(DIRECTION_SOURCE_ID)

    private val backgroundLayer: LineLayer
    private val middleLayer: LineLayer
    private val foregroundLayer: LineLayer

    init {

        // The middle and foreground layers use 6 and the background uses 7, which leaves a 0.5 rim
        // on each side.
        val lineWidth = 6f

        // fadedColor is produced by ColorUtils.withAlpha with 0.4 and is used only at the
        // gradient's start stop.
        val fadedColor = ColorUtils.withAlpha(mainColor.toArgb(), 0.4f)

        // The source is registered before the three layers that refer to it by
        // DIRECTION_SOURCE_ID.
        style.addSource(directionSource)

        backgroundLayer = LineLayer(
            DIRECTION_BACKGROUND_LAYER_ID,
            DIRECTION_SOURCE_ID
        ).apply {
            setProperties(
                PropertyFactory.lineWidth(lineWidth + 1f),
                PropertyFactory.lineJoin("miter"),
                PropertyFactory.lineCap("square"),
                PropertyFactory.lineColor(Expression.color(mainColor.toArgb()))
            )
        }

        // This anchors the whole stack above "building-places-symbol-layer", so that layer must
        // already exist in the style.
        style.addLayerAbove(
            backgroundLayer,
            "building-places-symbol-layer"
        )

        middleLayer = LineLayer(
            DIRECTION_MIDDLE_LAYER_ID,
            DIRECTION_SOURCE_ID
        ).apply {
            setProperties(
                PropertyFactory.lineWidth(lineWidth),
                PropertyFactory.lineJoin("miter"),
                PropertyFactory.lineCap("square"),
                PropertyFactory.lineColor(Expression.color(Color.WHITE))
            )
        }

        // The order matters: each layer is placed above the one before it, and the later layers
        // draw over the earlier ones.
        style.addLayerAbove(
            middleLayer,
            DIRECTION_BACKGROUND_LAYER_ID
        )

        foregroundLayer = LineLayer(
            DIRECTION_FOREGROUND_LAYER_ID,
            DIRECTION_SOURCE_ID
        ).apply {
            // At lineProgress 0.05 the color is halfway between fadedColor and mainColor, and from
            // 0.1 onward it is solid mainColor.
            setProperties(
                PropertyFactory.lineWidth(lineWidth),
                PropertyFactory.lineJoin("miter"),
                PropertyFactory.lineCap("square"),
                // Gradient along the line: faded at the start, full color from 10% on
                PropertyFactory.lineGradient(
                    Expression.interpolate(
                        Expression.linear(),
                        Expression.lineProgress(),
                        Expression.stop(0f, Expression.color(fadedColor)),
                        Expression.stop(0.1f, Expression.color(mainColor.toArgb())),
                        Expression.stop(1f, Expression.color(mainColor.toArgb()))
                    )
                )
            )
        }

        style.addLayerAbove(
            foregroundLayer,
            DIRECTION_MIDDLE_LAYER_ID
        )
    }

    /**
     * Trace with features A (p1→p2), B (p2→p3) and C (p5→p6). A is kept. B's points are appended
     * to A's list because B begins at p2. C is kept as a separate feature. The source receives two
     * features.
     */
    fun updateRoute(featureCollection: FeatureCollection) {

        // Joins consecutive lines when one starts where the previous one ends
        val mergedFeatures = featureCollection.features()
            ?.fold(mutableListOf<Feature>()) { acc, feature ->

                val lastFeature = acc.lastOrNull()

                // The `as LineString?` cast throws if a feature's geometry is some other non-null
                // type.
                val lastLine = lastFeature?.geometry() as LineString?
                val lastEndPoint = lastLine?.coordinates()?.lastOrNull()

                // If nothing has been kept yet, or the last kept line has no coordinates, the
                // feature is kept unchanged.
                if (lastEndPoint == null) {
                    acc.add(feature)
                    return@fold acc
                }

                val line = feature.geometry() as LineString?
                val firstPoint = line?.coordinates()?.firstOrNull()

                // Coordinates are compared for exact equality, so points that are only nearly the
                // same are not joined.
                if (firstPoint != null &&
                    firstPoint.latitude() == lastEndPoint.latitude() &&
                    firstPoint.longitude() == lastEndPoint.longitude()
                ) {
                    // The shared point is not removed, so it appears twice in the joined line. The
                    // `!!` is reached only when firstPoint is non-null, which implies line is
                    // non-null.
                    lastLine!!.coordinates()
                        .addAll(line!!.coordinates())
                } else acc.add(feature)

                acc
            }

        // A null features list gives an empty collection, which clears the route from the map.
        directionSource.setGeoJson(
            FeatureCollection.fromFeatures(
                mergedFeatures ?: listOf()
            )
        )
    }

    private companion object {
        private const val DIRECTION_SOURCE_ID = "direction-source"
        private const val DIRECTION_BACKGROUND_LAYER_ID =
            "direction-background-layer"
        private const val DIRECTION_MIDDLE_LAYER_ID =
            "direction-middle-layer"
        private const val DIRECTION_FOREGROUND_LAYER_ID =
            "direction-foreground-layer"
    }
}
