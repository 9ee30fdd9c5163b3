package app.editstart

import app.indoorlocation.LocationProvider
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo

/**
 * The location provider a template's info resolves to on the edit-start-location screen. None has
 * no positioning (the user picks the start location by hand), so nothing resolves; AlriRex
 * positioning runs through the AlriRex location manager, which only the injected
 * LocationProviderFactory holds, so it does not resolve here either.
 */
fun LocationProviderInfo.Companion.toLocationProvider(info: LocationProviderInfo): Result<LocationProvider> =
    when (info) {
        LocationProviderInfo.None -> Result.failure(IllegalStateException("The map template has no location provider"))
        is LocationProviderInfo.AlriRex ->
            Result.failure(IllegalStateException("AlriRex positioning needs its location manager"))
        is LocationProviderInfo.Simulated ->
            Result.failure(IllegalStateException("A simulated route needs the app's assets"))
    }
