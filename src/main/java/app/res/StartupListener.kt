package app.res

/**
 * Perform some action when the app starts. Listeners added to [StartupCacheCleaner] are
 * notified when the first activity of the app is created.
 */
interface StartupListener {
    /**
     * Called on the main thread during the first activity's creation.
     */
    fun onStartup()
}
