package authheader

import authinfo.ClientInfo
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The instance's device registration endpoint: sends the client info, authorised by a network
 * token, and answers the device secret.
 */
interface DeviceRegistrationService {
    @POST
    suspend fun registerDevice(
        @Url url: String,
        @Header("glide_tdn_tkn") networkToken: String,
        @Body clientInfo: ClientInfo
    ): DeviceRegistrationResponse
}

/** The registration answer; [secret] is the device secret the instance issued. */
data class DeviceRegistrationResponse(val secret: String?)
