package geolocation

/**
 * Cached state OfflineSyncManager drops once the device is connected again.
 */
interface UiEvent {
    fun clear()
}
