package com.zennetec.sdk

/**
 * The feature switch the SDK asks before it works offline: when it is on, the session runs in
 * offline mode and offline work goes through the offline script service. The host application
 * provides it; a context without its own flags reports it off.
 */
fun interface FeatureFlags {
    fun isOfflineModeEnabled(): Boolean
}
