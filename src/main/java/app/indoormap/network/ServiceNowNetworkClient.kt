package app.indoormap.network

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.storage.StorageNamespace
import java.io.InputStream
import java.io.OutputStream

/**
 * Keeps the indoor map cache in the environment's encrypted storage, under the AlriRex namespace
 * (the one the map settings' cache size and clear-cache actions read).
 */
class ServiceNowNetworkClient(private val serviceNow: EnvironmentManager) : NetworkClientImpl {

    override fun openInput(key: String): Result<InputStream> = runCatching {
        serviceNow.getSecureStorage().open(StorageNamespace.AlriRex.toString(), key)
    }

    override fun openOutput(key: String): Result<OutputStream> = runCatching {
        serviceNow.getSecureStorage().openOutputStream(StorageNamespace.AlriRex.toString(), key)
    }
}
