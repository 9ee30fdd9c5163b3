package indoormap.style

/**
 * Sealed class outlining different styles of indoor map. Styles can be mapped into a [MapUiState].
 */
sealed class IndoorMapStyle
