/*
 * Extension shorthand: color.withOpacity(0.5f) delegates to ColorUtils2.withOpacity.
 */
package app.ui4

fun Int.withOpacity(percentOpacity: Float): Int =
    ColorUtils2.withOpacity(this, percentOpacity)
