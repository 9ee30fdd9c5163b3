package app.color

import android.graphics.Color

/** A colour int as the "#RRGGBB" string the indoor map styles take (alpha dropped). */
fun Int.colorToString(): String = String.format("#%06X", 0xFFFFFF and this)

/** A colour resource read as a string ("#AARRGGBB" or "#RRGGBB") as the map's "#RRGGBB" form. */
fun String.resourceToColorString(): String = Color.parseColor(this).colorToString()
