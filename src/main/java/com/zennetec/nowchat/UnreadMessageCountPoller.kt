package com.zennetec.nowchat

import android.os.Handler
import com.zennetec.nowchat.repo.UnreadMessageCountRepo
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Asks the server for the unread message count; the count lands in [UnreadMessageCountRepo].
 */
class UnreadMessageCountPoller @Inject constructor(
    private val unreadMessageCountRepo: UnreadMessageCountRepo,
    private val mainThreadHandler: Handler,
) {
    @Volatile
    private var polling = false

    private var disposable: Disposable? = null

    /** True while a count request is in flight (it still needs the user's token). */
    fun isPolling(): Boolean = polling

    /**
     * Starts a count request now, from the main thread. A request still in flight is dropped for
     * the new one.
     */
    fun pollImmediate() {
        mainThreadHandler.post {
            disposable?.dispose()
            polling = true
            disposable = unreadMessageCountRepo.fetchUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .doFinally { polling = false }
                .subscribe(
                    { NowChatLog.d("UnreadMessageCountPoller: $it unread") },
                    { NowChatLog.e("UnreadMessageCountPoller: Unable to fetch the unread count", it) }
                )
        }
    }
}
