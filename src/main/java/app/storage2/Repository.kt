package app.storage2

import com.zennetec.storage.SharedPreferenceProvider

/**
 * The preferences store named [key], provided by RepositoryFactory.
 */
class Repository(
    private val storage: SharedPreferenceProvider,
    private val key: String
)
