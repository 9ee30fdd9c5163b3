package indoormap.style

/**
 * A style for patterns on the map, which indicate if a space is available or unavailable.
 */
sealed class MapAvailabilityState : IndoorMapStyle() {
    /**
     * Spaces shown as available, without the pattern overlay.
     */
    object Available : MapAvailabilityState()
    /**
     * Spaces shown as unavailable, drawn with the pattern asset.
     */
    object Unavailable : MapAvailabilityState()
}
