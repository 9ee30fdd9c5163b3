/*
 * Html.ImageGetter that returns an empty placeholder at once and fills it in after Glide loads the
 * image in the background. The bitmap is fetched off the main thread, then scaled and attached on
 * Main, and the TextView is made to lay out again. If loading fails, runCatching swallows the
 * error and the placeholder stays empty with zero bounds.
 */
package com.zennetec.mobilesky.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * HTML image getter which uses Glide to download and display the images.
 */
@Suppress("MaxLineLength")
class GlideHtmlHttpImageGetter(
    private val lifeCycleScope: LifecycleCoroutineScope?,
    private val res: Resources,
    private val glide: RequestManager,
    private val textView: TextView,
) : Html.ImageGetter {
    /**
     * [BitmapDrawable] placeholder which is set as image placeholder and later swapped with real image.
     */
    class PlaceholderDrawable(
        res: Resources,
        bitmap: Bitmap?,
    ) : BitmapDrawable(res, bitmap) {
        /**
         * Stays null until the load finishes, so draw paints nothing before then.
         */
        private var drawable: Drawable? = null

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun getDrawable(source: String?): Drawable {
        val placeholder = PlaceholderDrawable(res, null)
        (lifeCycleScope ?: CoroutineScope(Dispatchers.Default)).launch(Dispatchers.Default) {
            Result.runCatching {
                // Blocking get() is only acceptable because this runs on Dispatchers.Default.
                val bitmap = glide.asBitmap().load(source).submit().get()
                val drawable = BitmapDrawable(res, bitmap)
                withContext(Dispatchers.Main) {
                    // Scaling down is allowed but scaling up is not: a 600x400 image in a
                    // 300px-wide view gives 0.5 and 300x200, while a 200px image gives min(1, 1.5)
                    // = 1 and keeps its size.
                    val coefficient = Math.min(1.0f, textView.width.toFloat() / drawable.intrinsicWidth.toFloat())
                    val width = (drawable.intrinsicWidth * coefficient).roundToInt()
                    val height = (drawable.intrinsicHeight * coefficient).roundToInt()
                    drawable.setBounds(0, 0, width, height)
                    placeholder.setDrawable(drawable)
                    // The placeholder had zero bounds at first, so it needs the new bounds to take
                    // up space.
                    placeholder.setBounds(0, 0, width, height)
                    textView.invalidate()
                    // force TextView re-rendering
                    textView.text = textView.text
                }
            }
        }
        return placeholder
    }
}
