/*
 * Pairs a brush stroke width with the drawable that previews it.
 */
package app.imageannotation

import androidx.annotation.DrawableRes

class BrushSize(
    val size: Float,
    @DrawableRes val drawableRes: Int
)
