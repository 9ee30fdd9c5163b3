package app.indoormap.io

/**
 * Marker interface for the Indoor Map API.
 */
interface ApiCallMarker
