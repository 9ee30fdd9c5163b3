package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.PlatformService
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * Fetches the user's unread message count. As the search assistant (nass mode) the unread
 * conversations of the chat's channel type are counted instead.
 */
class UnreadMessageCountRepo @Inject internal constructor(
    private val platformService: Lazy<PlatformService>,
    private val authManager: Lazy<AuthManager>,
    private val nowChat: NowChat,
    private val nassEnabledProvider: Provider<Boolean>,
) {
    private val _unreadCount = MutableLiveData<Int>()

    /** The last count fetched. */
    val unreadCount: LiveData<Int> = _unreadCount

    /**
     * Without a logged-in user no request is made and the count is 0.
     */
    fun fetchUnreadMessageCount(): Single<Int> {
        if (!authManager.get().isLoggedIn()) return Single.just(0)
        val request = if (nassEnabledProvider.get()) {
            platformService.get().fetchUnreadConversationCount(clientType = nowChat.nassChannelType)
        } else {
            platformService.get().fetchUnreadMessageCount()
        }
        return request.map { it.count }.doOnSuccess { _unreadCount.postValue(it) }
    }
}
