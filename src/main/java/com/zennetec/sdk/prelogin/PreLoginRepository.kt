package com.zennetec.sdk.prelogin

import com.google.gson.Gson
import com.zennetec.custom_properties.PreLoginProperties
import com.zennetec.sdk.rest.responces.PreAuthResponse
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider

/**
 * Repository for managing pre-login configuration fetched from the pre-auth API.
 */
internal class PreLoginRepository @javax.inject.Inject constructor(preferenceProvider: SharedPreferenceProvider) :
    PreferenceStore(preferenceProvider, "prelogin_properties_repo") {

    companion object {
        private const val PREFIX = "prelogin_config"
    }

    /**
     * Saves the pre-login configuration to persistent storage.
     *
     * @param preLoginConfig The pre-login settings
     * @param environmentUrl The URL of the environment
     */
    private fun saveConfig(preLoginConfig: PreLoginConfig, environmentUrl: String) {
        val configJson = Gson().toJson(preLoginConfig, PreLoginConfig::class.java)
        putString(environmentUrl.plus(PREFIX), configJson)
    }

    /**
     * Attempts to cache pre-login properties.
     *
     * @return true if the properties had a URL and were saved
     */
    private fun trySaveProperties(
        preLoginProperties: PreLoginProperties?,
        source: PreLoginConfig.PreLoginSource,
        themeId: String?,
        environmentUrl: String
    ): Boolean {
        if (preLoginProperties?.url != null) {
            saveConfig(
                preLoginConfig = PreLoginConfig(
                    source = source,
                    preLoginUrl = preLoginProperties.url,
                    themeId = themeId,
                    loginResourceId = preLoginProperties.loginLabelTranslationKey
                ),
                environmentUrl = environmentUrl
            )
            return true
        }
        return false
    }

    /**
     * Retrieves the pre-login configuration from storage.
     *
     * @param environmentUrl The URL of the environment
     * @return The saved configuration, or null if not found
     */
    fun getConfig(environmentUrl: String): PreLoginConfig? {
        val json = preferences.getString(environmentUrl.plus(PREFIX), null)
        return Gson().fromJson(json, PreLoginConfig::class.java)
    }

    /**
     * Clears the saved pre-login configuration.
     *
     * @param environmentUrl The URL of the environment
     */
    fun clearConfig(environmentUrl: String) {
        remove(environmentUrl.plus(PREFIX))
    }

    /**
     * Caches the pre-login properties from a pre-auth response.
     * Mobile properties take precedence over custom properties; if neither
     * provides a pre-login URL, the saved configuration is cleared.
     *
     * @param preAuthResponse The response from the pre-auth API
     * @param environmentUrl The URL of the environment
     */
    fun cachePreLoginConfig(
        preAuthResponse: PreAuthResponse,
        environmentUrl: String
    ) {
        val mobileSuccess = trySaveProperties(
            preAuthResponse.obreLia?.preLoginProperties,
            PreLoginConfig.PreLoginSource.MOBILE_PROPERTIES,
            themeId = preAuthResponse.themeId,
            environmentUrl
        )
        val customSuccess = if (!mobileSuccess) {
            trySaveProperties(
                preAuthResponse.customProperties?.preLoginProperties,
                PreLoginConfig.PreLoginSource.CUSTOM_PROPERTIES,
                themeId = preAuthResponse.themeId,
                environmentUrl
            )
        } else false

        if (!mobileSuccess && !customSuccess) {
            clearConfig(environmentUrl)
        }
    }
}
