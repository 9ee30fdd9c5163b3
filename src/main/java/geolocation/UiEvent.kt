package geolocation

/**
 * Cached state OfflineSyncManager drops once the device is connected again.
 */
interface UiEvent {
    fun clear()

    /** Uploads the locations the repository stored, then deletes the sent ones. */
    fun uploadLocations()
}
