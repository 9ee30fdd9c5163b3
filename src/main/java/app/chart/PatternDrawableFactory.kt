package app.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zennetec.mobilesky.R

/**
 * Fill patterns that tell chart series apart without colour (accessibility mode). Pattern n is the
 * n-th of a fixed set, wrapping around; the lines are dark on a light theme and light on a dark one
 * unless [withColor] keeps the pattern's own colour.
 */
class PatternDrawableFactory(
    private val context: Context,
    private val withColor: Boolean = false,
    private val isDarkMode: Boolean = false,
) {

    /** The drawable resource of pattern [index]; negative indices wrap like positive ones. */
    fun getPatternResource(index: Int): Int = PATTERNS[Math.floorMod(index, PATTERNS.size)]

    /** Pattern [index] as a single drawable, for legends and filter chips. */
    fun createDrawable(index: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, getPatternResource(index))!!.mutate()
        if (!withColor) {
            drawable.colorFilter = PorterDuffColorFilter(lineColor(), PorterDuff.Mode.SRC_IN)
        }
        return drawable
    }

    /**
     * Pattern [index] as a tile repeated over whatever bounds it is drawn in (a bar or slice);
     * null when the pattern can't be drawn.
     */
    fun createPatternDrawable(index: Int?): BitmapDrawable? {
        val drawable = createDrawable(index ?: 0)
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        if (width <= 0 || height <= 0) return null
        val tile = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(tile))
        return BitmapDrawable(context.resources, tile).apply {
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

    private fun lineColor(): Int = if (isDarkMode) Color.WHITE else Color.BLACK

    companion object {
        private val PATTERNS = intArrayOf(
            R.drawable.chart_pattern_diagonal,
            R.drawable.chart_pattern_dots,
            R.drawable.chart_pattern_horizontal,
            R.drawable.chart_pattern_cross,
        )
    }
}
