package app.environments

import app.auth.networktoken.DeviceRegistrationManager
import com.zennetec.adaptive_auth.domain.preauth.model.DeviceTrustPreAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/**
 * Manages the device trust (adaptive auth) data used when logging in to an environment
 * and whether device trust is required before login can proceed.
 */

class DeviceTrustUIManager @Inject constructor(
    private val deviceRegistrationManager: DeviceRegistrationManager
) {
    fun deleteAdaptiveAuthCachedData(environmentUrl: String) {
        // Each call starts its own scope that nothing cancels, so the delete runs in the
        // background and is not awaited.
        CoroutineScope(Dispatchers.IO).launch {
            deviceRegistrationManager.deleteCachedData(environmentUrl)
        }
    }

    /**
     * Save the device trust pre auth parameters so they can be used in adaptive auth
     *
     * @param deviceTrustPreAuth the DeviceTrustPreAuth
     */
    fun saveAdaptiveAuthPreAuthParameters(
        deviceTrustPreAuth: DeviceTrustPreAuth?
    ): Completable = rxCompletable {
            deviceRegistrationManager.savePreAuthParameters(deviceTrustPreAuth)
        }

    /**
     * Checks to see if we are required to do device trust before being able to proceed to login
     */
    fun shouldRequireDeviceTrust(deviceTrustPreAuth: DeviceTrustPreAuth?) =
        DeviceRegistrationManager.isDeviceTrustRequired(deviceTrustPreAuth)
}
