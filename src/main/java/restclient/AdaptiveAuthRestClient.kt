package restclient

/**
 * Calls the instance's adaptive auth endpoints.
 */
interface AdaptiveAuthRestClient {

    /**
     * Registers this device with the instance at [environmentUrl], authorised by the one-time
     * [networkToken]; returns the device secret the instance issues.
     */
    suspend fun registerDevice(environmentUrl: String, networkToken: String): String
}
