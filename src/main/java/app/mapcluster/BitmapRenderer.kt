/*
 * Draws a held view group into a transparent ARGB_8888 bitmap. measureBitmap measures the
 * container with no size limit, and drawBitmap lays it out at that size and paints it onto a
 * canvas backed by the new bitmap. The container must be assigned before either call.
 */
package app.mapcluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.model.ThemeColorsSupplier

/**
 * Helper class to directly draw a bitmap for a [ViewGroup] [T].
 */
internal abstract class BitmapRenderer<T : ViewGroup>(
    val context: Context, val themeColors: ThemeColorsSupplier
) {
    var container: T? = null

    open fun drawBitmap(width: Int?, height: Int?): Bitmap {
        // A null container gives null sizes here, so measureBitmap throws rather than returning
        // null.
        if (width == null || width <= 0 || height == null || height <= 0) {
            throw IllegalArgumentException("The bitmap marker must declare a size.")
        }
        container?.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The bitmap is cleared to fully transparent, so any area the view does not paint stays
        // see-through.
        bitmap.eraseColor(0)
        val canvas = Canvas(bitmap)
        container?.draw(canvas)
        return bitmap
    }

    open fun measureBitmap(): Bitmap? {
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        container?.measure(measureSpec, measureSpec)
        return drawBitmap(container?.measuredWidth, container?.measuredHeight)
    }
}
