/*
 * Answers offline-feature questions by combining the API version, the selected document version,
 * the server properties and the offline cache manager's online state. Each of these is fetched
 * from its Provider on every call. The checks build on one another: hasServerProperties feeds
 * isV2DocumentSupported, which gates isOfflineEnabled and isOnlineOnly.
 */
package app.offline.capabilities

import app.network.DocumentVersion
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import javax.inject.Inject
import javax.inject.Provider

class ServerCapabilities @Inject constructor(
    private val apiVersionProvider: Provider<ApiVersion>,
    private val offlineRepositoryProvider: Provider<OfflineCacheManager>,
    private val providerServerPropertiesRepo: Provider<ServerPropertiesStore>,
    private val documentVersionProvider: Provider<DocumentVersion>
) {


    fun hasServerProperties(): Boolean {
        return providerServerPropertiesRepo.get() != null && providerServerPropertiesRepo.get().isOfflineEnabled()
    }

    fun isV2DocumentSupported(): Boolean {
        return apiVersionProvider.get().isV2Supported && documentVersionProvider.get() == DocumentVersion.V2 && hasServerProperties() && providerServerPropertiesRepo.get().isGoOfflineAutomaticallyEnabled()
    }

    fun isOfflineEnabled(): Boolean {
        // Same check as isOnlineOnly with the online state negated, so whenever V2 is supported
        // exactly one of the two is true.
        return isV2DocumentSupported() && offlineRepositoryProvider.get().isOnline()
    }

    fun isOnlineOnly(): Boolean {
        return isV2DocumentSupported() && !offlineRepositoryProvider.get().isOnline()
    }

}
