/*
 * Holds the current refresh configuration and publishes its changes. It starts from a
 * DefaultConfig whose enabled flag comes from the API version, and the update stream starts with
 * that default paired with itself. onConfigChanged turns each received ObreLiaEntity into a
 * PropertiesConfig. It emits an old-then-new pair only when the result differs from the previous
 * config.
 */
package app.refresh

import app.refresh.RefreshConfig.DefaultConfig
import app.refresh.RefreshConfig.PropertiesConfig
import app.version.ApiVersionProvider
import com.zennetec.sdk.properties.obreLia.ObreLiaEntity
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

class RefreshConfigManagerImpl(
    private val apiVersionProvider: ApiVersionProvider
) : RefreshConfigManager {
    private val defaultConfig: DefaultConfig = DefaultConfig(isEnabledByDefault(), RefreshDefaults.defaultScope, 1)

    private val configUpdates: Subject<Pair<RefreshConfig, RefreshConfig>> = BehaviorSubject.createDefault(Pair(defaultConfig, defaultConfig))

    private var currentConfig: RefreshConfig = defaultConfig

    override fun config(): RefreshConfig {
        return currentConfig
    }

    override fun updates(): Subject<Pair<RefreshConfig, RefreshConfig>> {
        return configUpdates
    }

    override fun onConfigChanged(newConfiguration: ObreLiaEntity?) {
        val oldConfig: RefreshConfig = config()
        setConfig(parseConfig(newConfiguration))
        // The first change always emits, even when all three values match the default, because the
        // parsed config is a PropertiesConfig and data class equality includes the type.
        if (config() != oldConfig) {
            configUpdates.onNext(
                Pair(
                    oldConfig,
                    config()
                )
            )
        }
    }

    private fun isEnabledByDefault(): Boolean {
        return apiVersionProvider.getApiVersion().isClientRefreshSupported()
    }

    private fun parseConfig(obreLiaEntity: ObreLiaEntity?): PropertiesConfig {
        // Each missing field falls back on its own; a null entity gives the API-version flag,
        // AllTabsScope and prefetch 1, while an unknown scope string throws from
        // RefreshScope.fromString.
        return PropertiesConfig(
            featureEnabled = obreLiaEntity?.clientRefresh?.featureEnabled ?: isEnabledByDefault(),
            refreshScope = obreLiaEntity?.clientRefresh?.clientRefreshScope?.let { RefreshScope.fromString(it) }
                ?: RefreshDefaults.defaultScope,
            prefetchCount = obreLiaEntity?.clientRefresh?.prefetchCount ?: 1
        )
    }

    fun setConfig(newConfig: RefreshConfig) {
        currentConfig = newConfig
    }
}
