package app.offline

import com.zennetec.mobilesky.ui.offline.OfflineSyncManager
import com.zennetec.sdk.utils.NetworkMonitor

/**
 * The offline part of the app: the outbox sync manager and the network monitor it syncs by,
 * provided by OfflineComponentFactory.
 */
class OfflineComponent(
    private val syncManager: OfflineSyncManager,
    private val networkMonitor: NetworkMonitor
)
