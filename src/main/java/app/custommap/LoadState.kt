package app.custommap

/**
 * Progress of loading a custom map (venue and spaces). NO_SPACES_AVAILABLE: the map loaded but has
 * no spaces to choose from.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    ERROR,
    NO_SPACES_AVAILABLE,
}
