/*
 * Declares one source of the ApiVersion in use; implementations decide where it is read from.
 */
package app.version

import com.zennetec.sdk.ApiVersion

interface ApiVersionProvider {
    fun getApiVersion(): ApiVersion
}
