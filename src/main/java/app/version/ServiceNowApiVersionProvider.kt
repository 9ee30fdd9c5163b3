package app.version

import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.ServiceNowClient

class ServiceNowApiVersionProvider(
    private val serviceNow: ServiceNowClient
) : ApiVersionProvider {

    /**
     * Reads the version from the client on every call, so it follows any change the client makes.
     */
    override fun getApiVersion(): ApiVersion {
        return serviceNow.apiVersion
    }
}
