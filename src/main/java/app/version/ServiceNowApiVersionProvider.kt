/*
 * Returns whatever apiVersion the EnvironmentManager holds at the time of each call, without
 * caching it.
 */
package app.version

import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.EnvironmentManager

class ServiceNowApiVersionProvider(
    private val serviceNow: EnvironmentManager
) : ApiVersionProvider {

    override fun getApiVersion(): ApiVersion {
        return serviceNow.apiVersion
    }
}
