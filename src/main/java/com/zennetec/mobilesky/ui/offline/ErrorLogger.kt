package com.zennetec.mobilesky.ui.offline

import io.reactivex.rxjava3.functions.Consumer
import app.settings.ErrorReporter

/**
 * Default error logger for RxJava subscriptions.
 */
object ErrorLogger : Consumer<Throwable> {
    /**
     * Logs errors from failed subscriptions.
     */
    override fun accept(t: Throwable) {
        // Every error that reaches this consumer goes to ErrorReporter; nothing is filtered.
        ErrorReporter.report(t)
    }
}
