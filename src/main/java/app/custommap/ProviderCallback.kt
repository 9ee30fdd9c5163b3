package app.custommap

/**
 * Callback used to listen on when a Provider is started and stopped
 */
interface ProviderCallback {
    /**
     * Invoked when the provider starts; paired with onStop.
     */
    fun onStart()

    fun onStop()
}
