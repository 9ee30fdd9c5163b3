package app.indoormap.location

import com.alrirex.android.sdk.IALocationManager
import app.indoorlocation.LocationProvider

interface AlriRexManagerProvider {

    /**
     * Failures from building the manager come back inside the Result rather than being thrown to
     * the caller.
     */
    fun createLocationManager(locationProviderType: LocationProvider.AlriRex): Result<IALocationManager>
}
