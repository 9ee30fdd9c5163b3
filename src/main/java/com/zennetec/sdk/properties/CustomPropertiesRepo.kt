/*
 * Stores two browser choices per environment as strings: one for authentication and one for
 * external links. Each key is the environment URL followed by a fixed suffix, inside a store
 * already named per environment. Getters return an empty string when nothing is stored, and each
 * clear method removes only its own key.
 */
package com.zennetec.sdk.properties

import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider
import javax.inject.Inject

class CustomPropertiesRepo @Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    private val environmentUrl: String
) : PreferenceStore(preferenceProvider, "custom_properties_repo", environmentUrl) {
    companion object {
        private const val AUTHENTICATION_BROWSER_ANDROID = "SNAuthenticationBrowserAndroid"
        private const val EXTERNAL_BROWSER_ANDROID = "SNExternalBrowserAndroid"
    }

    /**
     * An empty result means either that no choice was saved or that an empty string was saved.
     */
    fun getAuthenticationBrowser(): String =
        preferences.getString("$environmentUrl$AUTHENTICATION_BROWSER_ANDROID", "") ?: ""

    fun getExternalBrowser(): String =
        preferences.getString("$environmentUrl$EXTERNAL_BROWSER_ANDROID", "") ?: ""

    fun clearAuthenticationBrowser() {
        remove("$environmentUrl$AUTHENTICATION_BROWSER_ANDROID")
    }

    fun clearExternalBrowser() {
        remove("$environmentUrl$EXTERNAL_BROWSER_ANDROID")
    }

    fun setAuthenticationBrowser(authenticationBrowser: String) {
        putString("$environmentUrl$AUTHENTICATION_BROWSER_ANDROID", authenticationBrowser)
    }

    fun setExternalBrowser(externalBrowser: String) {
        putString("$environmentUrl$EXTERNAL_BROWSER_ANDROID", externalBrowser)
    }
}
