package app.attachment

/**
 * Marker interface for UI interfaces.
 */
interface UiMarker
