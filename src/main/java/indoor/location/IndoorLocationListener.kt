/*
 * Callbacks for receiving heading and indoor location updates from a provider.
 */
package indoor.location

interface IndoorLocationListener {
    fun onHeadingChanged(heading: Float)
    fun onLocationChanged(indoorLocation: IndoorLocation)
}
