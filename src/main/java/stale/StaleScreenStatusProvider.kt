package stale

import currentscreen.CurrentScreen

/**
 * Gives the current screen, whose id groups the screens waiting for a refresh.
 */
interface StaleScreenStatusProvider {
    fun getStatus(): Result<CurrentScreen>
}
