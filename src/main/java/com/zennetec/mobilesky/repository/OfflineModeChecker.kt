/*
 * Offline use is allowed only when the tracker reports offline and the server properties enable
 * the bypass cache, which is read through the Provider on each call.
 */
package com.zennetec.mobilesky.repository

import app.res.OfflineModeManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import javax.inject.Inject
import javax.inject.Provider
class OfflineModeChecker @Inject constructor(
    private val offlineModeTracker: OfflineModeManager,
    private val serverPropertiesRepo: Provider<ServerPropertiesStore>
) {
    fun canUseOffline() = offlineModeTracker.isOffline && serverPropertiesRepo.get().isOfflineBypassCacheEnabled

}
