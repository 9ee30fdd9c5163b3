package indoormap.style

/**
 * Day mode map style.
 */
internal object DayStyle : IndoorMapStyle()
