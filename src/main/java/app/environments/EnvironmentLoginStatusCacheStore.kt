/*
 * Saves and loads the environment login status list as a JSON string in app preferences, using the
 * injected Gson.
 */
package app.environments

import timber.log.Timber
import com.google.gson.Gson
import com.zennetec.mobilesky.utils.AppPreferenceManager
import javax.inject.Inject

class EnvironmentLoginStatusCacheStore @Inject constructor(
    private val appPreferenceManager: AppPreferenceManager,
    private val environmentLoginStatusCacheGson: Gson,
) {

    fun getLoginStatusCache(): EnvironmentLoginStatusList? =
        try {
            // A null stored value throws here and is caught below like any parse error, so the
            // method returns null.
            appPreferenceManager.getEnvironmentLoginStatus()!!
                .let { json ->
                    if (!json.isBlank()) {
                        environmentLoginStatusCacheGson.fromJson(
                            json,
                            EnvironmentLoginStatusList::class.java
                        )
                    } else {
                        null
                    }
                }

        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    /**
     * Overwrites any previous cache with the serialized list.
     */
    fun saveLoginStatusCache(environmentLoginStatusCache: EnvironmentLoginStatusList) {
        appPreferenceManager.setEnvironmentLoginStatus(
            environmentLoginStatusCacheGson.toJson(environmentLoginStatusCache)
        )
    }
}
