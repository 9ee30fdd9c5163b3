/*
 * Declares the pre-login request. The caller passes the full URL, and Retrofit omits the token
 * header when it is null.
 */
package app.network

import com.zennetec.sdk.rest.responces.PreAuthResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface PreAuthRestService {
    @GET
    suspend fun getSupportedClients(
        @Url url: String,
        @Header("glide_tdn_tkn") networkToken: String?,
        @Query("sn_mobile_properties")  snObreLia: String = "preLoginLandingPage"
    ): PreAuthResponse
}
