package stale

import app.refresh2.ScreenKey
import currentscreen.CurrentScreen
import screens.ScreenKeyFactory

/**
 * Knows the screens that are open, by stack, and which one is current.
 */
interface StaleScreenManager {
    fun currentScreen(): Result<CurrentScreen>

    fun allScreens(): Result<Collection<ScreenKeyFactory>>

    fun screensByKey(): Map<ScreenKey, Set<ScreenKeyFactory>>
}
