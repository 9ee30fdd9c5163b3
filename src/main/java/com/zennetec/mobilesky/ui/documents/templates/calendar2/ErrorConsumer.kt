package com.zennetec.mobilesky.ui.documents.templates.calendar2

import tw.f

/**
 * Rx error handler that drops every error.
 */
internal object ErrorConsumer : f<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are ignored.
    }
}
