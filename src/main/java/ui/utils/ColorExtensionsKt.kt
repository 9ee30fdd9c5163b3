/*
 * Applies the produced color only when it is non-null, and returns the same drawable for chaining.
 */
package ui.utils

import app.ui.drawable.IconColor
import app.ui.drawable.IconDrawable

fun IconDrawable.applyColor(colorProducer: () -> IconColor?) = apply {
    colorProducer()?.let { applyIconColor(it) }
}
