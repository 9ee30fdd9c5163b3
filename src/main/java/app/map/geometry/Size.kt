package app.map.geometry

/** A width and a height in pixels, kept as floats so that halved sizes keep their half pixel. */
data class Size(val width: Float, val height: Float)
