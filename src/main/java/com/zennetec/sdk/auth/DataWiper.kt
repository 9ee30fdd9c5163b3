package com.zennetec.sdk.auth

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import app.logging.Logs
import app.logging.RemoteLogSender
import app.net.ReceiverMarker
import javax.inject.Inject

class DataWiper @Inject constructor(
    private val context: Context,
    private val handler: Handler,
    private val firebaseLogger: RemoteLogSender
) : ReceiverMarker {
    /**
     * Logs the reason before wiping, since clearing user data also ends the running process.
     */
    override fun wipeDataAndLogout() {
        // Report the reason we're logging out
        firebaseLogger.sendLogoutLog("Application Access Denied")
        Logs.log("wipeDataAndLogout(): Application Access Denied. Contact your IT administrator")
        clearUserDataWithRetry()
    }

    /**
     * Retries every second until the platform reports success; there is no retry limit.
     */
    private fun clearUserDataWithRetry() {
        // clearApplicationUserData wipes all common user data stores: SharedPreferences, filesDir, cacheDir, externalCacheDir
        val isCleared: Boolean =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData() ?: false

        // Retry after a delay when clearing failed
        if (!isCleared) {
            // The retry reuses this method, so a repeated failure keeps rescheduling itself on the
            // handler.
            handler.postDelayed({ clearUserDataWithRetry() }, previousRetryWaitMs)
        }
    }

    companion object {
        // Delay before clearing the user data is retried
        private const val previousRetryWaitMs: Long = 1000
    }
}
