/*
 * Decides from the offline tracker and server properties whether filter actions may run; a missing
 * properties store makes every flag read as false.
 */
package app.offlinecheck

import app.res.OfflineModeTracker
import com.zennetec.sdk.properties.ServerPropertiesStore

// Availability checks for offline and online mode taking into account
// OfflineModeTracker and ServerPropertiesStore.
object ActionAvailability {
    /**
     * True only when the device is offline and the server enables offline script filters; when
     * online it always returns false.
     */
    @JvmStatic
    fun isOfflineSupported(
        offlineModeTracker: OfflineModeTracker,
        serverPropertiesRepo: ServerPropertiesStore?,
    ): Boolean {
        val isOffline = offlineModeTracker.isOffline()
        if (!isOffline) {
            return false
        }

        val canRunOfflineFilterActionsMobile = serverPropertiesRepo
            ?.isOfflineScriptFiltersEnabled()
            ?: false

        return canRunOfflineFilterActionsMobile
    }

    /**
     * When online, the result is the server-execution flag; when offline, it equals
     * isOfflineSupported, so the server-execution flag does not affect it.
     */
    @JvmStatic
    fun isOfflineFallbackAllowed(
        offlineModeTracker: OfflineModeTracker,
        serverPropertiesRepo: ServerPropertiesStore?,
    ): Boolean {
        val isOffline = offlineModeTracker.isOffline()

        val isFilterServerExecutionEnabled = serverPropertiesRepo
            ?.isFilterServerExecutionEnabled()
            ?: false

        return if (!isOffline) {
            isFilterServerExecutionEnabled
        } else {
            isOfflineSupported(offlineModeTracker, serverPropertiesRepo)
        }
    }
}
