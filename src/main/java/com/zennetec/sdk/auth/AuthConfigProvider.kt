package com.zennetec.sdk.auth

import config.AppConfigManager
import authconfig.AuthConfiguration
import authenv.predefined.Entry
import com.zennetec.sdk.EnvironmentManager

/**
 * Provides the auth configuration and instance url, taking the environment set on
 * [EnvironmentManager] into account.
 *
 * The defaults from [AppConfigManager] are used when no environment id is set, when the
 * matching setting is disabled, or when no predefined [Entry] matches the stored property.
 */
@Suppress("CyclomaticComplexMethod")
class AuthConfigProvider @javax.inject.Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val serviceNow: EnvironmentManager,
) {
    /**
     * Predefined configs apply only when an environment id is set and custom config is enabled.
     * Any other case, or no matching [Entry], falls back to the default.
     */
    fun getConfiguration(): AuthConfiguration {
        if (serviceNow.environmentId == null) {
            return appConfigManager.defaultConfig
        }

        return if (appConfigManager.isCustomConfigEnabled) {
            Entry.find(serviceNow.configStore?.getAuthenticationBrowser())?.config()
                ?: appConfigManager.defaultConfig
        } else {
            appConfigManager.defaultConfig
        }
    }

    /**
     * Never returns null: with no default instance url the result is an empty string.
     */
    fun getInstanceUrl(): String {
        if (serviceNow.environmentId == null) {
            return appConfigManager.getInstanceUrl() ?: ""
        }

        // The choice of a predefined url depends on the external browser setting, not the custom
        // config flag checked in getConfiguration.
        return if (appConfigManager.useExternalBrowser()) {
            Entry.find(serviceNow.configStore?.getExternalBrowser())?.url()
                ?: appConfigManager.getInstanceUrl() ?: ""
        } else {
            appConfigManager.getInstanceUrl() ?: ""
        }
    }
}
