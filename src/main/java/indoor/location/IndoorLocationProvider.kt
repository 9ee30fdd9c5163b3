/*
 * Base for location sources: subclasses implement start and stop and report updates through the
 * notify methods. Each notify method caches the latest value and then passes it to every
 * registered listener in the order they were added.
 */
package indoor.location

abstract class IndoorLocationProvider {

    var lastLocation: IndoorLocation? = null
        private set
    var lastHeading: Float? = null
        private set

    /**
     * Duplicates are kept, so a listener added twice is called twice for each update.
     */
    private val listeners: MutableList<IndoorLocationListener> = ArrayList()

    fun addListener(listener: IndoorLocationListener) {
        listeners.add(listener)
    }

    fun notifyHeadingChanged(heading: Float) {
        // The value is cached before listeners run, so a listener that reads lastHeading sees the
        // new heading.
        lastHeading = heading
        for (listener in listeners) {
            listener.onHeadingChanged(heading)
        }
    }

    fun notifyLocationChanged(indoorLocation: IndoorLocation) {
        lastLocation = indoorLocation
        for (listener in listeners) {
            listener.onLocationChanged(indoorLocation)
        }
    }

    abstract fun start()

    abstract fun stop()
}
