/*
 * Halves the container's pixel size with float division, so 1081x1920 gives 540.5x960.0.
 */
package app.map.sizing

import android.view.View
import app.map.geometry.Size

class HalfSizeCalculator : SizeCalculator {
    private val scaleFactor = 2.0f
    override fun calculateSize(mapViewContainer: View): Size {
        return Size(mapViewContainer.width / scaleFactor, mapViewContainer.height / scaleFactor)
    }
}
