/*
 * RxJava Consumer that hands each error Throwable it receives to handleError on the RxUtils
 * companion.
 */
package com.zennetec.nowchat.ui

import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.rxjava3.functions.Consumer

internal class OptionMenuObservableErrorConsumer(private val handler: RxUtils.Companion): Consumer<Throwable> {
    override fun accept(error: Throwable) = handler.handleError(error)
}
