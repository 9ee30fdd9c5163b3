/*
 * Receives indoor map fragment lifecycle events through a single callback.
 */
package app.indoormap.lifecycle

interface IndoorMapFragmentLifecycleListener {

    fun handleLifecycleEvent(indoorMapFragmentLifecycleEvent: IndoorMapFragmentLifecycleEvent)
}
