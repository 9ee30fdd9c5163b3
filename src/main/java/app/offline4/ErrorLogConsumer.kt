/*
 * Acts as an RxJava error callback that logs each throwable through Timber at error level, shared
 * as a single object.
 */
package app.offline4

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ErrorLogConsumer : Consumer<Throwable> {
    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    override fun accept(t: Throwable) {
        logError(t)
    }
}
