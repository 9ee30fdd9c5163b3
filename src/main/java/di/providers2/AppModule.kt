package di.providers2

import app.refresh2.CacheManager
import storage.sets.StringSet

/**
 * The refresh omission set and the cache manager the document view models hand on; a [StringSet]
 * is a [CacheManager], so the manager is the set itself (RepositoryFactory, ViewModelFactory2).
 */
object AppModule {

    fun provideStringSet(): StringSet = object : StringSet {}

    fun provideCacheManager(stringSet: StringSet): CacheManager = stringSet
}
