/*
 * Wraps an optional color, defaulting to the red listed first in AnnotationLabels.
 */
package app.imageannotation

import android.graphics.Color

data class ColorItem(
    val color: Color? = Color.valueOf(Color.parseColor("#FE3838")),
)
