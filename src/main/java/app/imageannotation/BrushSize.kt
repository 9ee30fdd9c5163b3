/*
 * Pairs a brush stroke size with a drawable resource id for that option.
 */
package app.imageannotation

data class BrushSize(val size: Float,val drawableRes: Int)
