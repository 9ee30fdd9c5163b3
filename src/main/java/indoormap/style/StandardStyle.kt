package indoormap.style

/**
 * Standard style where the map uses the theme's map colour.
 */
internal object StandardStyle : IndoorMapStyle()
