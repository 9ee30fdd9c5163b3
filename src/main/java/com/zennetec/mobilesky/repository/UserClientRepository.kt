/*
 * Keeps a UserClientModel in a parcelable cache, keyed per environment. The key is "user_client_"
 * plus the sha256Base64Url hash of the lower-cased environment URL, so URLs that differ only in
 * case share one entry. Loading and saving read the URL from the provider on each call and so
 * follow the current environment, while clearUserClient takes the URL explicitly.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.utils.HashUtils
import org.parceler.Parcels
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject
import javax.inject.Provider
/**
 * The user client is cached per environment. Several servers with different users can be used
 * on the same device, so the cache key is derived from the current environment URL.
 */
class UserClientRepository @Inject constructor(
    private val environmentUrl: Provider<String>,
    private val hashUtils: HashUtils,
    private val parcelBox: ParcelableCache,
) {
    private fun currentUrlKey(): String? {
        return environmentUrl.get()?.let { buildUrlKey(it) }
    }

    private fun buildUrlKey(environmentUrl: String): String? {
        // An empty URL has no key: a load then finds nothing and a save returns false.
        if (environmentUrl.isEmpty()) {
            return null
        }

        val currentServerHash = hashUtils.sha256Base64Url(instanceUrl = environmentUrl.lowercase())

        return "user_client_$currentServerHash"
    }

    private fun loadUserClient(): UserClientModel? {
        val cacheKey = currentUrlKey() ?: return null

        val userClientCache = parcelBox.getParcelable(cacheKey)
        return userClientCache?.let { Parcels.unwrap<UserClientModel>(it) }
    }

    fun clearUserClient(environmentUrl: String) {
        parcelBox.removeParcelable(buildUrlKey(environmentUrl))
    }

    fun getUserClient(): Maybe<UserClientModel> {
        // When loadUserClient returns null (no key or no cached entry), the Maybe completes empty
        // instead of emitting.
        return Maybe.fromCallable { loadUserClient() }
    }

    fun saveUserClient(userClientModel: UserClientModel): Boolean {
        val cacheKey = currentUrlKey() ?: return false

        val saveData = Parcels.wrap(userClientModel)

        if (saveData != null) {
            parcelBox.putParcelable(cacheKey, saveData)

            return true
        }
        return false
    }

    companion object
}
