/*
 * Converts a dp value to pixels, caching the first result.
 */
package app.ui.drawable

import android.annotation.SuppressLint
import android.content.res.Resources
import ui.utils.DimensionConverter

internal class DpDimension(
    @SuppressLint("SupportAnnotationUsage") private val dp: Number,
): Dimension() {
    /**
     * Later calls reuse this value and ignore the Resources they pass.
     */
    private var cachedPx: Int? = null
    override fun toPixels(res: Resources) = cachedPx ?: DimensionConverter.dpToPx(res, dp).also {
        cachedPx = it
    }
}
