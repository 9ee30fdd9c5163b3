package app.custommap

/**
 * Listener helps monitor updates while using different types of location providers
 */
interface CustomLocationListener {
    /**
     * Called when the current location is changed
     * @param location [CustomLocation] that contains the current location details of the user
     */
    fun onLocationChanged(location: CustomLocation)
}
