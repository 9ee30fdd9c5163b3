package com.zennetec.sdk.utils

import android.content.SharedPreferences
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.storage.SharedPreferenceProvider

/**
 * Base class for SharedPreference storage. Extend this class to create a centralized location for keys and values to be persisted. Use
 * the subclass to define encapsulation of persisted values and functionality to modify them.
 */
abstract class PreferenceStore {

    val key: String
    @JvmField
    var preferences: SharedPreferences

    /**
     * This is used to segregate preferences data per service now instance
     *
     * @param serviceNow - EnvironmentManager instance
     * @param suffix - Name of the Preference Key for this useCase
     */
    constructor(
        preferenceProvider: SharedPreferenceProvider,
        serviceNow: EnvironmentManager,
        suffix: String
    ) {
        // With no instance id, the user id is ignored too, so the key becomes
        // NO_INSTANCE_ID_NO_USER_ID_<suffix>.
        val instanceId =
            serviceNow.propertyStore?.instanceId ?: DEFAULT_INSTANCE_ID
        val userId =
            (if (instanceId != DEFAULT_INSTANCE_ID) serviceNow.preferences?.getUserSysId()
                ?: DEFAULT_USER_ID else DEFAULT_USER_ID)

        // The key doubles as the preference file name, for example "abc_u1_settings" for instance
        // abc, user u1 and suffix settings. A different instance or user therefore gets its own
        // file.
        key = instanceId + "_" + userId + "_" + suffix

        preferences = preferenceProvider.getSharedPreferences(key)
    }

    /**
     * This one is used when we need to create storages on user activated server environments instead of current activated server
     *
     * @param environmentName - user activated server environment name
     * @param name - Name of the Preference Key for this useCase
     */
    constructor(preferenceProvider: SharedPreferenceProvider, name: String, environmentName: String) {
        // The name is used as given, with no instance or user prefix. Its storage is resolved for
        // the named environment rather than the current one.
        key = name
        preferences = preferenceProvider.getSharedPreferencesForEnvironment(key, environmentName)
    }


    /**
     * This one is used by preference stores which will have the Key with out any changes.
     *
     * @param name - Final Key for PrefStore
     */
    constructor(preferenceProvider: SharedPreferenceProvider, name: String) {
        key = name
        preferences = preferenceProvider.getSharedPreferences(key)
    }

    /**
     * Clears the value stored for the provided key.
     *
     * @param key Key for which the stored value needs to be cleared.
     */
    protected fun remove(key: String) {
        // apply() writes to disk asynchronously, so a read straight after sees the in-memory
        // change but the file may not be written yet.
        preferences.edit().remove(key).apply()
    }

    protected fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    protected fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    protected fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    protected fun putStringSet(key: String, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).apply()
    }

    /**
     * Open so that subclasses can also reset derived state. It removes every key in this store's
     * file.
     */
    open fun clear() {
        preferences.edit().clear().apply()
    }

    protected fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val DEFAULT_INSTANCE_ID = "NO_INSTANCE_ID"
        private const val DEFAULT_USER_ID = "NO_USER_ID"
    }
}
