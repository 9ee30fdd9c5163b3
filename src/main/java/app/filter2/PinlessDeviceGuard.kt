package app.filter2

import android.app.KeyguardManager
import android.content.res.Resources
import app.logging.RemoteLogSender
import com.zennetec.sdk.EnvironmentManager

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
}
