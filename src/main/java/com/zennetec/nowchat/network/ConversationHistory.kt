/*
 * Pulls a page of older conversations from the platform service in the background, stores them,
 * converts them to chat items and records progress in the session context's history sync state.
 * Each call starts one fire-and-forget RxJava chain. The chain marks FETCHING, resolves the
 * account and optional conversation id, and requests history older than the oldest cached item. It
 * then persists the results and sets COMPLETED, NOT_COMPLETE or ERROR.
 */
package com.zennetec.nowchat.network

import android.annotation.SuppressLint
import com.zennetec.nowchat.FirebaseTrace
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import javax.inject.Inject
import javax.inject.Provider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal class ConversationHistory @Inject constructor(
    private val platformService: PlatformService,
    private val consumerAccountIdProvider: Provider<String>,
    private val sessionContextDao: SessionContextDao,
    private val historyTransformer: ConversationHistoryTransformer,
    private val chatRepo: ChatRepo,
    private val nowChat: NowChat,
    private val conversationRepository: ConversationRepository
) {

    /**
     * Writes only historySyncState, inside the DAO's applyUpdate block.
     */
    private fun updateHistoryFetchState(newSyncState : SyncState) {
        sessionContextDao.applyUpdate {
            historySyncState = newSyncState
        }
    }

    /**
     * The returned Disposable is dropped, which is why the lint check is suppressed, and the
     * caller has no handle to cancel the fetch.
     */
    @SuppressLint("CheckResult")
    public fun fetchConversationHistory(currentConversationOnly: Boolean) {

        NowChatLog.d("ConversationHistory: Syncing older conversations")
        // Runs lazily on the io thread when the chain is subscribed, so FETCHING is stored before
        // the network request is made.
        Completable.fromAction {
            updateHistoryFetchState(SyncState.FETCHING)
        }.andThen(Single.fromCallable {
                // A missing account id throws inside the callable; that error reaches the error
                // handler, which sets ERROR.
                val consumerAccountId = consumerAccountIdProvider.get()
                    ?: throw Exception("No consumer account id")
                var conversationIdToFetch : String? = null
                // When the flag is false, conversationIdToFetch stays null and is passed to the
                // service as null.
                if(currentConversationOnly) {
                    conversationIdToFetch =
                        sessionContextDao.get().currentConversationId
                }
                Pair(consumerAccountId, conversationIdToFetch)
            }).flatMap { (consumerAccountId, conversationIdToFetch ) ->
                platformService.fetchConversationHistory(
                    consumerAccountId = consumerAccountId,
                    lastMessageId = chatRepo.getOldestConversationItem()?.messageId,
                    conversationId = conversationIdToFetch
                )
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doFinally {
                // doFinally runs once, after the success or error handler returns or when the
                // chain is disposed.
                nowChat.nowChatCallback
                    .stopFirebaseTracing(
                        FirebaseTrace.MessageApi.traceName,
                        FirebaseTrace.MessageApi.isApi
                    )
            }
            .subscribe(
                { conversationResponse ->
                    val conversations = conversationResponse.conversations
                    this.conversationRepository.saveConversations(conversations)
                    val historyItems = historyTransformer.transformHistory(conversations,null)
                    // An empty transformed list marks history as COMPLETED, and any items set
                    // NOT_COMPLETE. The state is written before the items are saved.
                    updateHistoryFetchState(if(historyItems.isEmpty()) SyncState.COMPLETED else SyncState.NOT_COMPLETE)
                    chatRepo.saveConversationItems(historyItems, false)
                    nowChat.nowChatCallback
                        .startFirebaseTracing(
                            FirebaseTrace.MessageApi.traceName,
                            mapOf(),
                            FirebaseTrace.MessageApi.isApi
                        )
                },
                { error ->
                    NowChatLog.e("ChatRepo: Error fetching conversations: ${error.message}")
                    updateHistoryFetchState(SyncState.ERROR)
                })

    }

    companion object {
        private const val TAG = "ConversationHistory"
    }


}
