package app.offline4

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether a logout is under way for the current session. The instance switch handler resets it
 * once the session has been cleared.
 */
@Singleton
class LogoutState @Inject constructor() {
    private val loggingOut = AtomicBoolean(false)

    fun reset() {
        loggingOut.set(false)
    }
}
