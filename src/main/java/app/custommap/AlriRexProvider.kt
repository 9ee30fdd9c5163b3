package app.custommap

import android.app.Application
import android.os.Bundle
import com.alrirex.android.sdk.IALocation
import com.alrirex.android.sdk.IALocationListener
import com.alrirex.android.sdk.IALocationManager
import com.alrirex.android.sdk.IALocationRequest
import com.zennetec.storage.SecureStorage

/**
 * Location provider backed by the AlriRex indoor positioning SDK: once started, every fix the SDK
 * delivers is passed to [userListener] as a [CustomLocation] and kept in [cache].
 */
class AlriRexProvider(
    private val application: Application,
    private val properties: Bundle,
    private val userListener: CustomLocationListener,
    private val cache: ProviderState,
    private val storage: SecureStorage,
) : ProviderCallback {
    private var locationManager: IALocationManager? = null

    private val locationListener = object : IALocationListener {
        override fun onLocationChanged(location: IALocation) {
            val customLocation = CustomLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                floor = location.floorLevel,
                accuracy = location.accuracy.toDouble()
            )
            cache.lastLocation = customLocation
            userListener.onLocationChanged(customLocation)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    /**
     * Creates the SDK location manager with the API key and secret held in [properties].
     */
    fun initialize() {
        locationManager = IALocationManager.create(application, properties)
    }

    override fun onStart() {
        cache.lastLocation?.let { userListener.onLocationChanged(it) }
        locationManager?.requestLocationUpdates(IALocationRequest.create(), locationListener)
    }

    override fun onStop() {
        locationManager?.removeLocationUpdates(locationListener)
    }
}
