package com.zennetec.mobilesky.repository

import app.res.OfflineModeManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import vx.a_2
import vx.b

class OfflineModeChecker @a_2 constructor(
    private val offlineModeTracker: OfflineModeManager,
    private val serverPropertiesRepo: b<ServerPropertiesStore>
) {
    /**
     * Both conditions must hold: the device is offline and the server allows the cache to be
     * bypassed.
     */
    fun canUseOffline() = offlineModeTracker.isOffline && serverPropertiesRepo.get().isOfflineBypassCacheEnabled

}
