package app.editstart

import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider

/**
 * The location provider type a template's info resolves to, as the map controllers take it
 * (startLocationTracking, navigateTo, ...; they build the running provider from it through
 * LocationProviderFactory). None has no positioning (the user picks the start location by hand),
 * so nothing resolves; AlriRex and a simulated route resolve to themselves.
 */
fun LocationProviderInfo.Companion.toLocationProvider(info: LocationProviderInfo): Result<LocationProvider> =
    when (info) {
        LocationProviderInfo.None -> Result.failure(IllegalStateException("The map template has no location provider"))
        is LocationProviderInfo.AlriRex -> Result.success(info)
        is LocationProviderInfo.Simulated -> Result.success(info)
    }
