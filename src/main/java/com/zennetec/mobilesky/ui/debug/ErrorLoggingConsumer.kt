package com.zennetec.mobilesky.ui.debug

import logging.ErrorReporter
import tw.f

internal object ErrorLoggingConsumer : f<Throwable> {
    /**
     * Every error from the stream is passed to the error reporter.
     */
    override fun accept(throwable: Throwable) {
        ErrorReporter.report(throwable)
    }
}
