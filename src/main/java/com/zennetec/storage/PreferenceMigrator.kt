package com.zennetec.storage

import android.content.SharedPreferences
import timber.log.Timber

/**
 * Moves the preferences of a namespace from the default [PreferenceDao] database
 * into the database of the given environment.
 */
class PreferenceMigrator(private val preferenceProvider: PreferenceProvider) {
    /**
     * With a null environmentUrl the currently selected environment is used; the provider throws
     * if none is selected.
     */
    fun migrate(nameSpace: String, environmentUrl: String?): SharedPreferences {
        Timber.tag(LOG_TAG).d("Namespace: $nameSpace, Instance state: ${preferenceProvider.getEnvironmentState()}")
        val defaultPreference = preferenceProvider.createPreferences(preferenceProvider.getDefaultDao(), nameSpace)
        val dbPreference = preferenceProvider.createPreferences(preferenceProvider.getDaoForUrl(environmentUrl), nameSpace)

        // Nothing is written or cleared when the default store has no entries for this namespace.
        if (defaultPreference.all.isNotEmpty()) {
            with(dbPreference.edit()) {
                defaultPreference.all.forEach { (key, value) ->
                    Timber.tag(LOG_TAG).d("Migrating Name space $nameSpace.... key: $key value: $value")
                    // Values of any other type are skipped and then lost, because the default
                    // store is cleared anyway.
                    when (value) {
                        is Boolean -> putBoolean(key, value)
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Float -> putFloat(key, value)
                        is Long -> putLong(key, value)
                        is Set<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            putStringSet(key, value as MutableSet<String>)
                        }
                    }
                }
                // Default entries are cleared only after every copy has been written.
                apply()
            }
            with(defaultPreference.edit()) {
                clear()
                apply()
            }
        }
        return dbPreference
    }

    interface PreferenceProvider {
        fun getEnvironmentState(): EnvironmentSelection
        fun getDefaultDao(): PreferenceDao
        /**
         * Creates and returns shared preference for database
         * @param preferenceDao Room DAO for SharedPreferences
         * @param nameSpace used to store preferences with unique name
         * @return Shared preference instance for [preferenceDao] with nameSpace
         */
        fun createPreferences(preferenceDao: PreferenceDao, nameSpace: String): SharedPreferences
        fun getDaoForUrl(environmentUrl: String?): PreferenceDao
    }

    companion object {
        private const val LOG_TAG = "InstanceDataMigration"
    }
}
