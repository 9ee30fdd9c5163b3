package app.util

import android.os.Build

/**
 * Checks of the running platform version for features that newer releases add.
 */
object VersionChecks {
    /** Android 13 (API 33) added the POST_NOTIFICATIONS runtime permission. */
    @JvmStatic
    fun supportsPostNotifications(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
