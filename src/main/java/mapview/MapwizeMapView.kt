package mapview

import android.content.Context
import android.widget.FrameLayout
import indoormap.api.IndoorMapController

/**
 * The Mapwize-drawn indoor map view: the view the screen attaches, with the controller that drives
 * the map drawn in it.
 */
class MapwizeMapView(
    context: Context,
    val mapController: IndoorMapController,
) : FrameLayout(context)
