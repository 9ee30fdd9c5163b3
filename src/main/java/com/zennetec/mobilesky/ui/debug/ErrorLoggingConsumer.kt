/*
 * Rx error consumer that passes each Throwable it receives to ErrorReporter.report.
 */
package com.zennetec.mobilesky.ui.debug

import app.settings.ErrorReporter
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLoggingConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorReporter.report(throwable)
    }
}
