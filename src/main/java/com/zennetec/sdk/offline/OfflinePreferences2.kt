/*
 * Stores two per-user offline download switches, background downloading and WiFi-only downloading,
 * in the "offline_user_prefs" preference store. Each getter and setter builds its key by appending
 * the server's instance ID and the current user's sys ID to a fixed prefix, so values are kept
 * apart per instance and per user. Reads with no user ID log an error but still read the key built
 * from the prefix and instance ID alone. Writes with no user ID log and store nothing. Getters
 * default to false when the key is absent.
 */
package com.zennetec.sdk.offline

import timber.log.Timber
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.properties.UserRepo
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider
import javax.inject.Inject
import javax.inject.Provider

open class OfflinePreferences2 @Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    private val serverPropertiesRepo: Provider<ServerPropertiesStore>,
    environment: ServiceNowSession,
    environmentUrl: String
) : PreferenceStore(preferenceProvider, "offline_user_prefs", environmentUrl) {

    /**
     * Taken from the session once at construction, so every later call asks this same repository
     * for the user ID.
     */
    private val userRepository: UserRepo = environment.userRepo

    // ---------------------------------------------------------------------------------------------
    //  Preference accessors
    // ---------------------------------------------------------------------------------------------

    /**
     * @return true if WiFi only background downloading of offline data is enabled
     */
    open fun isBackgroundDownloadOverWifiOnly(): Boolean {
        // The instance ID is fetched through the provider on each call, so the key follows
        // whatever store the provider returns at that moment.
        val instanceId = serverPropertiesRepo.get().instanceId
        val userSysId = userRepository.getUserSysId() ?: ""

        // Only logs and carries on, so the lookup uses a key with no user part, which this class's
        // setters never write, and normally falls back to false.
        if (userSysId.isEmpty()) {
            Timber.e("Cannot get background download using wifi only preference due to missing missing userid")
        }

        // For instance ID abc and user ID u1 the key is offline_background_download_over_wifi_only
        // followed directly by abcu1, with no separator between the parts.
        val key = "$OFFLINE_BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY$instanceId$userSysId"

        return preferences.getBoolean(key, false)
    }


    /**
     * @return true if background downloading of offline data is enabled
     */
    open fun isBackgroundDownloadingEnabled(): Boolean {
        val instanceId = serverPropertiesRepo.get().instanceId
        val userSysId = userRepository.getUserSysId() ?: ""

        if (userSysId.isEmpty()) {
            Timber.e("Cannot get offline background downloading preference due to missing userid")
        }

        val key = "$OFFLINE_BACKGROUND_DOWNLOADING_ENABLED_KEY$instanceId$userSysId"

        return preferences.getBoolean(key, false)
    }

    /**
     * @param isBackgroundDownloadOverWiFiOnlyEnabled true if background downloading of offline data should only occur when device
     * network connection is over WiFi
     */
    open fun setBackgroundDownloadOverWifiOnly(isBackgroundDownloadOverWiFiOnlyEnabled: Boolean) {
        val instanceId = serverPropertiesRepo.get().instanceId
        val userSysId = (userRepository.getUserSysId() ?: "")

        if (userSysId.isEmpty()) {
            Timber.e("Cannot save background download over wifi only preference due to missing userid")
            // Returning here keeps a value from being saved under a key that every user without an
            // ID would share.
            return
        }

        val key = "$OFFLINE_BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY$instanceId$userSysId"
        // The key must match the one built in isBackgroundDownloadOverWifiOnly exactly, or the
        // saved value can never be read back.
        putBoolean(key, isBackgroundDownloadOverWiFiOnlyEnabled)
    }

    /**
     * @param isBackgroundDownloadingEnabled true if background downloading of offline data should be enabled
     */
    open fun setBackgroundDownloadingEnabled(isBackgroundDownloadingEnabled: Boolean) {
        val instanceId = serverPropertiesRepo.get().instanceId
        val userSysId = userRepository.getUserSysId() ?: ""

        // Unlike the getter, a missing user ID stops the write entirely.
        if (userSysId.isEmpty()) {
            Timber.e("Cannot save offline background downloading preference due to missing userid")
            return
        }

        // Same layout as in isBackgroundDownloadingEnabled; a change to either side must be made
        // to the other too.
        val key = "$OFFLINE_BACKGROUND_DOWNLOADING_ENABLED_KEY$instanceId$userSysId"

        putBoolean(key, isBackgroundDownloadingEnabled)
    }

    // ---------------------------------------------------------------------------------------------
    //  Static data
    // ---------------------------------------------------------------------------------------------
    companion object {
        // Preference keys
        private const val OFFLINE_BACKGROUND_DOWNLOADING_ENABLED_KEY = "offline_background_downloading_enabled_key"

        /**
         * This prefix lacks the _key suffix the other one has; changing either string changes the
         * stored keys and loses the values already saved.
         */
        private const val OFFLINE_BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY = "offline_background_download_over_wifi_only"
    }
}
