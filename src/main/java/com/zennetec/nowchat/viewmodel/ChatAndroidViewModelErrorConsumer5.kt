package com.zennetec.nowchat.viewmodel

import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.functions.Consumer

/**
 * Rx error consumer that hands each received Throwable directly to RxUtils handleError.
 */
private class ChatAndroidViewModelErrorConsumer5(private val rxUtils: RxUtils.Companion) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        rxUtils.handleError(it)
    }
}
