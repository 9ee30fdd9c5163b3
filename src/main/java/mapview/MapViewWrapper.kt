package mapview

import android.view.View
import indoormap.api.IndoorMapController

/**
 * A map view made for an indoor map screen, or the sign that none could be made.
 */
sealed class MapViewWrapper {

    /** The view to attach to the screen and the controller that drives it. */
    data class Loaded(
        val view: View,
        val mapController: IndoorMapController,
    ) : MapViewWrapper()

    data object NotLoaded : MapViewWrapper()
}
