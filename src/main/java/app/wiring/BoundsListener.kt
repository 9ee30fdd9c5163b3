/*
 * Declares a callback that receives new map bounds as LatLngBounds.
 */
package app.wiring

import com.google.android.gms.maps.model.LatLngBounds

interface BoundsListener {
    fun onBoundsChanged(bounds: LatLngBounds)
}
