package authprovider

import authmodel.DeviceToken

/**
 * The tokens the indoor map's requests are authorised with: the session's access token (and its
 * refresh) and the device's network token with the header it is sent under.
 */
interface AuthTokenProvider {
    suspend fun getDeviceToken(): Result<DeviceToken>
    suspend fun getToken(): Result<String>
    suspend fun refreshToken(): Result<Unit>
}
