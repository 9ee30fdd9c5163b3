package app.custommap

import android.app.Application
import android.os.Bundle
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderInfo
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderType
import custommap2.ProviderIdentifier
import com.zennetec.storage.SecureStorage
import javax.inject.Inject

/**
 * Selects and creates the location provider configured for the current custom map
 */
open class CustomLocationProvider @Inject constructor(
    private val application: Application,
    private val secureAlriRexStorage: SecureStorage,
) {
    var listener: CustomLocationListener? = null
    internal var providerInfos = listOf<CustomLocationProviderInfo>()
    internal var selectedProviderInfo: CustomLocationProviderInfo? = null
        private set
    var selector: ProviderIdentifier? = null
    private val cache = ProviderState()
    private var provider: AlriRexProvider? = null

    /**
     * @return Initializes and returns the provider to start receiving location updates
     */
    private fun createProvider(): AlriRexProvider? {
        // Returns null when nothing is selected or either AlriRex credential is missing.
        selectedProviderInfo?.let {
            val s = Bundle(2)
            val apiKey = it.alriRexApiKey
            if (apiKey == null) {
                return null
            }
            s.putString("com.alrirex.android.sdk.intent.extras.apiKey", apiKey)
            val apiSecret = it.alriRexApiSecret
            if (apiSecret == null) {
                return null
            }
            s.putString("com.alrirex.android.sdk.intent.extras.apiSecret", apiSecret)

            // An existing provider is reused even if the selection changed since it was built.
            return provider ?: synchronized(this) {
                // Without a listener no provider is built and null is cached, so a later call
                // retries.
                listener?.let {
                    AlriRexProvider(
                        application = application,
                        properties = s,
                        userListener = it,
                        cache = cache,
                        storage = secureAlriRexStorage
                    ).also { provider -> provider.initialize() }
                }.also { provider = it }
            }
        }

        return null
    }

    /**
     * Updates the current selection and returns the matching provider, if any
     */
    fun getLocationProvider(): ProviderCallback? {
        // Without a selector the current selection is left untouched.
        if (selector == null) return null

        // Matching by key takes precedence; the id is tried only when no key matches, and the
        // first match wins.
        selectedProviderInfo = providerInfos.filter { it.key == selector?.key }.getOrNull(0)

        if (selectedProviderInfo == null) {
            selectedProviderInfo = providerInfos.filter { it.id == selector?.id }.getOrNull(0)
        }

        // Only AlriRex entries produce a provider; any other type or no match returns null.
        return when (selectedProviderInfo?.locationProviderName) {
            CustomLocationProviderType.INDOOR_ATLAS -> createProvider()
            else -> null
        }
    }
}
