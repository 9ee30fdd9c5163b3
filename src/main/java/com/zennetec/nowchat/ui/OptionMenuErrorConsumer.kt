/*
 * RxJava error consumer that passes every Throwable it receives to the handleError method of the
 * RxUtils companion.
 */
package com.zennetec.nowchat.ui

import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.rxjava3.functions.Consumer

internal class OptionMenuErrorConsumer(private val handler: RxUtils.Companion): Consumer<Throwable> {
    override fun accept(error: Throwable) = handler.handleError(error)
}
