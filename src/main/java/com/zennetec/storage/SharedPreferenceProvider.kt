package com.zennetec.storage

import android.content.SharedPreferences

/**
 * Hands out named SharedPreferences kept in the app's preference databases: the default one, the
 * selected environment's, or a given environment's.
 */
interface SharedPreferenceProvider {

    /**
     * Preferences with this name in the default, non-environment database.
     */
    fun getSharedPreferences(name: String): SharedPreferences

    /**
     * Preferences with this name in the selected environment's database; throws
     * UndefinedEnvironmentException while no environment is selected.
     */
    fun getSharedPreferencesOrThrow(name: String): SharedPreferences

    /**
     * Preferences with this name in the database of the environment at [environmentUrl].
     */
    fun getSharedPreferencesForEnvironment(name: String, environmentUrl: String): SharedPreferences
}
