package app.logging

/**
 * Implementation that discards everything, for builds or tests without crash reporting.
 */
object NoOpLogger : AppLogger {

    override fun setUserIdentifier(identifier: String) {
        // do nothing
    }

    override fun recordException(throwable: Throwable) {
        // do nothing
    }

    override fun setCustomKey(key: String, value: String) {
        // do nothing
    }

    override fun log(message: String) {
        // do nothing
    }
}
