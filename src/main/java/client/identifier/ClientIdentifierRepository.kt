/*
 * Stores, reads and removes a client identifier as two string entries, its secret and its client
 * id, in a named cache that the injected repository loads for an environment URL. The URL may be
 * null and is passed on to the repository unchanged.
 */
package client.identifier

import app.cache.CacheRepository
import javax.inject.Inject
import logging.Logger
import model.ClientIdentifier

class ClientIdentifierRepository @Inject constructor(
    private val cacheProvider: CacheRepository
) {
    companion object {
        private const val sharedPrefName = "adaptive_auth_client_identifier_prefs"
        private const val clientIdMapId = "client_identifier_mapping_id"
        private const val clientIdSecret = "client_identifier_secret"
    }

    suspend fun save(clientIdentifier: ClientIdentifier, environmentUrl: String? = null) {
        val secret = clientIdentifier.secret
        val clientId = clientIdentifier.clientId
        // Unlike get and delete, a missing cache is an error here, so the caller never believes
        // something was stored when it was not.
        val cache = cacheProvider.loadCache(sharedPrefName, environmentUrl)
            ?: throw Exception("Unable to save because no environment is selected and no environment passed in")
        // The two entries are written one after the other, and get needs both of them, so a
        // partial write reads back as null.
        cache.saveString(clientIdSecret, secret)
        cache.saveString(clientIdMapId, clientId)
    }

    suspend fun get(environmentUrl: String?): ClientIdentifier? {
        val cache = cacheProvider.loadCache(sharedPrefName, environmentUrl) ?: return null
        // If either entry is missing, the result is null rather than a half-filled identifier.
        val secret = cache.getString(clientIdSecret) ?: return null
        val clientId = cache.getString(clientIdMapId) ?: return null
        return ClientIdentifier(secret, clientId)
    }

    suspend fun delete(environmentUrl: String? = null) {
        val cache = cacheProvider.loadCache(sharedPrefName, environmentUrl)
        // A missing cache is only logged, so delete does nothing instead of failing.
        if (cache == null) {
            Logger.d("Unable to delete network token because no environment is selected and no environment passed in")
            return
        }
        cache.delete(clientIdSecret)
        cache.delete(clientIdMapId)
    }
}
