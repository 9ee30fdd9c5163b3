/*
 * Strategy that derives a Size from a map view container.
 */
package app.map.sizing

import android.view.View
import app.map.geometry.Size

interface SizeCalculator {
    fun calculateSize(mapViewContainer: View): Size
}
