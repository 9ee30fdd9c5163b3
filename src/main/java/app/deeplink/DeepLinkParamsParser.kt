/*
 * Reads the "params" query parameter of a deep link URI, Base64-decodes it as UTF-8 JSON and maps
 * it with Gson to DeepLinkParams.
 */
package app.deeplink

import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.zennetec.mobilesky.deeplink.DeepLinkParams
import javax.inject.Inject

class DeepLinkParamsParser @Inject constructor(private val gson: Gson) {
    fun parseParams(deepLinkUri: Uri?): DeepLinkParams? {
        return try {
            val params = deepLinkUri?.getQueryParameter(PARAMETER_OF_DEEPLINK_PARAMS)
                ?: return null

            val data = Base64.decode(params, Base64.DEFAULT)
            val jsonString = String(data, Charsets.UTF_8)
            gson.fromJson(jsonString, DeepLinkParams::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val PARAMETER_OF_DEEPLINK_PARAMS = "params"
    }
}
