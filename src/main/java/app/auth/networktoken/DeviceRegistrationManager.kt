/*
 * Registers a device with the adaptive-auth backend and builds network tokens from stored or newly
 * built client identifiers. Registration turns a one-time secret into a token and sends it to the
 * REST client, which returns a device secret. That secret is saved under the same client mapping
 * id, and a token built from it is returned. Later, getNetworkToken reads the saved identifier
 * back, and deleteCachedData removes it.
 */
package app.auth.networktoken

import logging.Logger
import com.zennetec.adaptive_auth.domain.preauth.model.DeviceTrustPreAuth
import client.identifier.ClientIdentifierRepository
import providers.NetworkTokenProvider
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import webview.timeout.WebViewTimeoutRepository
import model.ClientIdentifier
import restclient.AdaptiveAuthRestClient

class DeviceRegistrationManager @Inject constructor(
    private val networkTokenProvider: NetworkTokenProvider,
    private val clientIdentifierRepository: ClientIdentifierRepository,
    private val adaptiveAuthRestClient: AdaptiveAuthRestClient,
    private val webViewTimeoutRepository: WebViewTimeoutRepository,
    private val deviceTrustEnabledRepository: DeviceTrustEnabledRepository
) {

    suspend fun deleteCachedData(environmentUrl: String) {
        clientIdentifierRepository.delete(environmentUrl)
    }

    /**
     * Returns null when no identifier is stored for the instance; the null default is passed
     * straight to the repository lookup.
     */
    suspend fun getNetworkToken(forInstance: String? = null): String? {
        return clientIdentifierRepository.get(forInstance)?.let {
            networkTokenProvider.getNetworkToken(it)
        }
    }

    suspend fun generateNetworkToken(oneTimeSecret: String, clientToAppMappingId: String): String {
        val clientIdentifier = ClientIdentifier(
            secret = oneTimeSecret,
            clientId = clientToAppMappingId
        )
        return networkTokenProvider.getNetworkToken(clientIdentifier)
    }

    suspend fun isDeviceTrustEnabled(): Boolean {
        return deviceTrustEnabledRepository.isDeviceTrustEnabled()
    }

    /**
     * Blocks the calling thread with runBlocking until the cached flag is read, for callers that
     * cannot suspend.
     */
    fun isDeviceTrustEnabledBlocking(): Boolean {
        return runBlocking {
            isDeviceTrustEnabled()
        }
    }

    suspend fun registerDevice(
        environmentUrl: String,
        oneTimeSecret: String,
        clientToAppMappingId: String
    ): String {
        val oneTimeSecretNetworkToken = generateNetworkToken(
            oneTimeSecret = oneTimeSecret,
            clientToAppMappingId = clientToAppMappingId
        )
        // The token sent here comes from the one-time secret rather than a stored identifier, so
        // it can be built before anything is saved.
        val deviceSecret = adaptiveAuthRestClient.registerDevice(environmentUrl, oneTimeSecretNetworkToken)
        Logger.log("Device registered")
        return saveDeviceAndGenerateDeviceNetworkToken(deviceSecret, clientToAppMappingId)
    }

    suspend fun saveDeviceAndGenerateDeviceNetworkToken(
        secret: String,
        clientToAppMappingId: String
    ): String {
        val clientIdentifier = ClientIdentifier(secret, clientToAppMappingId)
        // The identifier is saved before the token is built, so a later getNetworkToken call can
        // rebuild the token from the repository.
        clientIdentifierRepository.save(clientIdentifier)
        Logger.log("Client saved")
        return networkTokenProvider.getNetworkToken(clientIdentifier)
    }

    suspend fun savePreAuthParameters(deviceTrust: DeviceTrustPreAuth?) {
        // A null deviceTrust passes null to both repositories, and setEnabled treats null like
        // false and clears the flag.
        deviceTrustEnabledRepository.setEnabled(deviceTrust?.enabled)
        webViewTimeoutRepository.save(deviceTrust?.webViewTokenTimeout)
    }

    companion object {
        fun isDeviceTrustRequired(deviceTrust: DeviceTrustPreAuth?): Boolean {
            // True only when enabled is true and deviceTokenValid is exactly false, so a null
            // deviceTokenValid gives false. After the first check, the smart cast lets deviceTrust
            // be read without a safe call.
            return deviceTrust?.enabled == true && deviceTrust.deviceTokenValid == false
        }
    }
}
