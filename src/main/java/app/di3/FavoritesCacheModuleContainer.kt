/*
 * Builds the favorites cache as a CompositeCache over a preference-backed PersistentCache and a
 * PendingCache. The two factory methods below produce the parts that createFavoritesCache joins,
 * so they run first and their results are passed in.
 */
package app.di3

import cache.CompositeCache
import cache.PendingCache
import cache.PersistentCache
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.storage.SharedPreferenceProvider

/**
 * Module which provides dependencies related to the Favorites Cache.
 */
public interface FavoritesCacheModuleContainer {
    /**
     * Provides dependencies related to building the Favorites Cache.
     */
    companion object FavoritesCacheModule {
        fun createFavoritesCache(
            persistentCache: PersistentCache<FavoriteModel>,
            pendingCache: PendingCache<FavoriteModel>,
        ): CompositeCache<FavoriteModel> =
            CompositeCache(persistentCache, pendingCache)

        /**
         * The cache is given the fixed name "Favorites" and the FavoriteModel class along with the
         * preference provider.
         */
        fun createPersistentCache(
            preferenceProvider: SharedPreferenceProvider,
        ): PersistentCache<FavoriteModel> =
            PersistentCache(
                preferenceProvider,
                "Favorites",
                FavoriteModel::class.java,
            )

        fun createPendingCache() = PendingCache<FavoriteModel>()
    }
}
