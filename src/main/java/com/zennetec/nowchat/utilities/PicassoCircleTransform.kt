/*
 * Picasso transformation that crops a bitmap to its centered square and paints that square as an
 * anti-aliased circle onto a new bitmap of the same size.
 */
package com.zennetec.nowchat.utilities

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader.TileMode
import com.squareup.picasso.Transformation
import kotlin.math.min

internal class PicassoCircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = min(source.width, source.height)

        // Offsets center the crop; e.g. a 300x200 source gives size 200, x 50 and y 0.
        val x: Int = (source.width - size) / 2
        val y: Int = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap can hand back the source itself when the crop covers it whole, so the
        // source is recycled only when a separate copy was made.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap: Bitmap =
            Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)

        Canvas(bitmap).apply {
            val shader =
                BitmapShader(
                    squaredBitmap,
                    TileMode.CLAMP,
                    TileMode.CLAMP
                )
            val paint: Paint =
                Paint().apply {
                    this.shader = shader
                    isAntiAlias = true
                }
            val radius: Float = size / 2f
            // The CLAMP shader fills a circle of radius half the side, centered in the bitmap,
            // with the square's pixels.
            drawCircle(radius, radius, radius, paint)
        }

        squaredBitmap.recycle()
        return bitmap
    }

    override fun key(): String {
        // A constant cache key, so Picasso treats every use of this transform as the same.
        return "circle"
    }
}
