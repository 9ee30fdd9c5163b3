/*
 * Chooses the location provider implementation from the kind of provider description. The AlriRex
 * kind gets the manager provider and its own settings. The simulated kind gets the asset manager,
 * its route file name and the default configuration source. None gets an empty provider.
 */
package app.indoormap.location

import android.content.res.AssetManager
import ri.DispatcherSource
import kotlinx.coroutines.CoroutineScope
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider

class LocationProviderFactoryImpl(
    private val alriRexLocationManagerProvider: AlriRexManagerProvider,
    private val assetManager: AssetManager,
    private val indoorMapDefaultConfigurationProvider: DispatcherSource
) : LocationProviderFactory {

    override fun createLocationProvider(
        locationProviderType: LocationProvider,
        coroutineScope: CoroutineScope
    ): Result<app.indoorlocation.LocationProvider> {
        // This when has no else branch, so it relies on these three cases being all there are;
        // every branch returns success, so construction here never yields a failed Result.
        return when (locationProviderType) {
            is LocationProvider.AlriRex -> {
                // The provider is given the manager provider rather than a manager, so no SDK
                // manager is created at this point.
                Result.success(
                    app.indoorlocation.AlriRexLocationProvider(
                        alriRexLocationManagerProvider, locationProviderType, coroutineScope
                    )
                )
            }

            is LocationProvider.Simulated -> {
                Result.success(
                    app.indoorlocation.SimulatedLocationProvider(
                        assetManager,
                        locationProviderType.simulatedRouteFileName,
                        indoorMapDefaultConfigurationProvider,
                        coroutineScope
                    )
                )
            }

            LocationProvider.None -> Result.success(app.indoorlocation.EmptyLocationProvider())
        }
    }

}
