/*
 * Builds an SDK location manager from AlriRex provider settings, reporting failure through a
 * Result.
 */
package app.indoormap.location

import com.alrirex.android.sdk.IALocationManager
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo

interface AlriRexManagerProvider {

    fun createLocationManager(locationProviderType: LocationProviderInfo.AlriRex): Result<IALocationManager>
}
