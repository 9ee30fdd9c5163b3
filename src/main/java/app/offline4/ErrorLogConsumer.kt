package app.offline4

import c60.Logger
import tw.Consumer2

/**
 * Shared Rx error handler: logs the throwable and does not rethrow it.
 */
internal object ErrorLogConsumer : Consumer2<Throwable> {
    private fun logError(e: Throwable) {
        Logger.forest.error(e)
    }

    override fun accept(t: Throwable) {
        logError(t)
    }
}
