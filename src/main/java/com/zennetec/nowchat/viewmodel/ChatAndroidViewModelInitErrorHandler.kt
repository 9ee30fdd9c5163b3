/*
 * Rx error consumer for session preparation that first logs a debug line tagged with the
 * disposable's TAG, then passes the Throwable to the view model's handleInitializationError.
 */
package com.zennetec.nowchat.viewmodel

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.TAG
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

internal class ChatAndroidViewModelInitErrorHandler(private val disposable: CompositeDisposable,
                                                    private val viewModel: ChatAndroidViewModel) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        NowChatLog.d("${disposable.TAG}: Error preparing session!")
        viewModel.handleInitializationError(it)
    }
}
