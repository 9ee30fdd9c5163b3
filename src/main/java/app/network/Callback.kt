package app.network

/**
 * Simple callback mechanism.
 */
interface Callback {
    /**
     * Called on completion.
     */
    fun onComplete()
}
