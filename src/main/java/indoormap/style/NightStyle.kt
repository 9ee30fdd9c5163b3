package indoormap.style

/**
 * Night mode map style.
 */
internal object NightStyle : IndoorMapStyle()
