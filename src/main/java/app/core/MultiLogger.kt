package app.core

import app.logging.Logs
import javax.inject.Inject

/**
 * Wrapper class for [Logs] to allow for dependency injection
 */
class MultiLogger @Inject constructor() {
    /**
     * Forwards straight to Logs so callers can take this class as an injected dependency.
     */
    fun logMessage(message: String) = Logs.log(message)
    fun logException(throwable: Throwable, message: String) = Logs.logException(throwable, message)
}
