package app.filter2

import android.app.KeyguardManager
import android.content.res.Resources
import app.logging.RemoteLogSender
import com.zennetec.mobilesky.R
import com.zennetec.sdk.EnvironmentManager
import logging.Logger
import java.security.GeneralSecurityException

/**
 * Tells whether the device is protected by a screen lock (PIN, pattern, password or biometrics);
 * features that keep files on the device are only on for protected devices.
 */
class PinlessDeviceGuard(
    private val keyguardManager: KeyguardManager,
    private val resources: Resources,
    private val environmentManager: EnvironmentManager,
    private val remoteLogSender: RemoteLogSender
) {

    /** True when a screen lock is set on the device. */
    fun isPinSet(): Boolean = keyguardManager.isDeviceSecure

    /**
     * On a device without a screen lock it reports, logs the user out and then throws, like the
     * rooted-device check; on a protected device it does nothing.
     */
    @Throws(GeneralSecurityException::class)
    fun checkDevicePin() {
        if (!isPinSet()) {
            val logMessage = "Device without a screen lock detected, logging the user out."
            Logger.error(logMessage)

            // The report is sent before logout so it still runs while the session is active.
            remoteLogSender.sendForcedLogoutRemoteLog(logMessage, null)
            environmentManager.logoutInstance(resources.getString(R.string.deviceWithoutPinLogout))

            // Thrown after logout so that callers stop their work.
            throw GeneralSecurityException(logMessage)
        }
    }
}
