package app.network

import com.zennetec.sdk.rest.responces.PreAuthResponse

interface PreAuthRestService {
    /**
     * The full URL is passed in, and the query parameter defaults to "preLoginLandingPage".
     */
    @b60.f
    suspend fun getSupportedClients(
        @b60.y_2 url: String,
        @b60.i("glide_tdn_tkn") networkToken: String,
        @b60.t_2("sn_mobile_properties")  snObreLia: String = "preLoginLandingPage"
    ): PreAuthResponse
}
