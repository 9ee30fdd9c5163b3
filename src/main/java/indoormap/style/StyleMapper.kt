package indoormap.style

import indoormap.ui.MapUiState

/**
 * Interface for mapping different styles of indoor map into a [MapUiState].
 */
interface StyleMapper {
    /**
     * Maps a [IndoorMapStyle] into a [MapUiState].
     * @param indoorMapStyle [IndoorMapStyle] to map
     * @return Result of the mapping operation, containing the mapped [MapUiState] or an exception
     */
    fun mapStyle(indoorMapStyle: IndoorMapStyle): Result<MapUiState>
}
