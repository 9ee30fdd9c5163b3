/*
 * Creates the SDK location manager from the provider's API key and secret, backed by the given
 * storage, and sets lock-indoors from the default configuration before returning it.
 */
package app.indoormap.location

import android.content.Context
import androidx.core.os.bundleOf
import com.alrirex.android.sdk.IALocationManager
import ri.DispatcherSource
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider

class AlriRexManagerProviderImpl(
    private val context: Context,
    private val secureAlriRexStorage: SecureAlriRexStorage,
    private val indoorMapDefaultConfigurationProvider: DispatcherSource
) : AlriRexManagerProvider {

    override fun createLocationManager(locationProviderType: LocationProvider.AlriRex): Result<IALocationManager> {
        // Any exception from creation or from lockIndoors becomes a failed Result instead of
        // reaching the caller.
        return runCatching {
            // Cache reads and writes the SDK makes go through the storage passed here.
            IALocationManager.create(
                context,
                bundleOf(
                    "com.alrirex.android.sdk.intent.extras.apiKey" to locationProviderType.apiKey,
                    "com.alrirex.android.sdk.intent.extras.apiSecret" to locationProviderType.apiSecret
                ),
                secureAlriRexStorage
            ).apply { lockIndoors(indoorMapDefaultConfigurationProvider.defaultConfiguration.lockIndoorsEnabled) }
        }
    }
}
