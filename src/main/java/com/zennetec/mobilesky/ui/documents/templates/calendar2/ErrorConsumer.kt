/*
 * Swallows every RxJava error it receives, for subscriptions that must not crash.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar2

import io.reactivex.rxjava3.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are ignored.
    }
}
