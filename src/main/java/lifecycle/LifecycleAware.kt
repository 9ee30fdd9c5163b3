package lifecycle

/**
 * Listener of [GeoLocator]: told when the app as a whole comes to or leaves the foreground, and
 * when it resumes or pauses. Every callback does nothing unless overridden.
 */
interface LifecycleAware {
    /** The first activity of the app started: the app is visible again. */
    fun onForegrounded() {}

    /** The last activity of the app stopped: the app is in the background. */
    fun onBackgrounded() {}

    /** An activity of the app resumed after none was resumed. */
    fun onResume() {}

    /** No activity of the app is resumed any more. */
    fun onPause() {}
}
