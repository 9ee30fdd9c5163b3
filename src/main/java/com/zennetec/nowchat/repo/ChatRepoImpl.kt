/*
 * Backs the chat screen with locally stored conversation items and session context, and turns DAO
 * streams into LiveData. Each stream drops repeated values before it reaches observers.
 * Conversation state merges two streams, and each stream re-reads the other source on every
 * emission, so a change to the items or to the session context rebuilds a full snapshot.
 * Initialization runs off the caller's thread. It always sets the chat state first, then keeps
 * local items, replaces them with transformed history, or clears them. Paging by message id looks
 * up the anchor item and queries by its sequence pair.
 */
package com.zennetec.nowchat.repo

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ConversationHistoryTransformer
import com.zennetec.nowchat.network.ConversationRepository
import com.zennetec.nowchat.network.InitialConversationState
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SyncState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe

import javax.inject.Inject
import javax.inject.Provider

/**
 * The LiveData fields are created once per instance, so every caller of the matching getters
 * shares the same upstream subscription.
 */
@NowChatScope
class ChatRepoImpl @Inject constructor(
    private val dao: ConversationItemDao,
    private val sessionContextDao: SessionContextDao,
    sessionInformationDao: SessionInformationDao,
    private val baseUrlProvider: Provider<String>,
    private val conversationRepository: ConversationRepository,
    private val historyTransformer: ConversationHistoryTransformer,
    private val currentTimeMillisProvider: Provider<Long>,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ChatRepo {

    /**
     * Used only by triggerRefreshUi, so session context writes made there run on the injected
     * dispatcher.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    /**
     * Deduplicates by equality of the whole item, so an edit to any field of the newest item emits
     * again.
     */
    private val mostRecentConversationItemLiveData : LiveData<ConversationItem?> = LiveDataReactiveStreams.fromPublisher(
        dao.getMostRecentFlowable().distinctUntilChanged())

    override fun getMostRecentConversationItemLiveData() = mostRecentConversationItemLiveData

    /**
     * Compares only messageId, so edits to the same newest item are suppressed and an emission
     * means a different item became most recent.
     */
    private val mostRecentMessageWithNewIdLiveData : LiveData<ConversationItem?> = LiveDataReactiveStreams.fromPublisher(
        dao.getMostRecentFlowable()
            .distinctUntilChanged { oldItem, newItem -> oldItem.messageId == newItem.messageId })

    override fun getMostRecentMessageWithNewIdLiveData() = mostRecentMessageWithNewIdLiveData

    /**
     * Only these three fields are compared, so other session context changes do not rebuild the
     * state, while a new lastUpdated value always does. Items and conversations are read
     * synchronously inside the map.
     */
    private val sessionContextObservable : Flowable<ConversationState> = sessionContextDao.sessionContextFlowable
        .map { Triple(it.currentChatState, it.historySyncState, it.lastUpdated) }
        .distinctUntilChanged()
        .map { chatStateAndSyncState ->
            ConversationState(
                dao.getAll(),
                conversationRepository.getAll(),
                chatStateAndSyncState.first,
                chatStateAndSyncState.second,
                chatStateAndSyncState.third)
        }

    /**
     * Every change to the item list reads the current session context at that moment to fill in
     * the chat and sync fields.
     */
    private val conversationItemsObservable : Flowable<ConversationState> = dao.getAllFlowable()
        .distinctUntilChanged()
        .map {
            val sessionContext = sessionContextDao.get()
            ConversationState(
                it,
                conversationRepository.getAll(),
                sessionContext.currentChatState,
                sessionContext.historySyncState,
                sessionContext.lastUpdated
            )
        }

    /**
     * Unlike the other getters, this builds a new LiveData on each call. The final distinct drops
     * an identical snapshot produced by both streams for one change.
     */
    override fun getConversationStateLiveData(): LiveData<ConversationState> = LiveDataReactiveStreams.fromPublisher(sessionContextObservable.mergeWith(conversationItemsObservable).distinctUntilChanged())

    private val currentChatStateLiveData: LiveData<ChatState> = LiveDataReactiveStreams.fromPublisher(
        sessionContextDao.currentChatStateFlowable.distinctUntilChanged())

    override fun getCurrentChatStateLiveData() = currentChatStateLiveData

    private val menuItemsLiveData: LiveData<StartSessionInformation> = LiveDataReactiveStreams.fromPublisher(
        sessionInformationDao.flowable.distinctUntilChanged())

    override fun getMenuItemsLiveData() = menuItemsLiveData

    /**
     * For a base URL "b" and an avatar "x.png" the result is "b/x.png". If the callable yields
     * null, the Maybe completes empty.
     */
    override fun getLiveAgentAvatar(): Maybe<String> =  Maybe.fromCallable { sessionContextDao.get().liveAgentAvatar }.map { baseUrlProvider.get() + "/" + it }.subscribeOn(Schedulers.io())

    override fun getMostRecentConversationItem(): ConversationItem? = dao.getMostRecent()

    /**
     * Throws NullPointerException when no items are stored.
     */
    override fun getOldestConversationItem(): ConversationItem = dao.getOldest()!!

    /**
     * An unknown id or a null DAO result both give an empty list, not an error.
     */
    override fun getAfterMessageId(messageId: String, limit: Int): List<ConversationItem> {
        val conversationItem = loadById(messageId)

        return if (conversationItem != null) {
            // The anchor is located by both sequence and localSequence, which together order the
            // items.
            dao.getAfterSequence(conversationItem.sequence, conversationItem.localSequence, limit) ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun getAll(limit: Int): List<ConversationItem> {
        return dao.getAll(limit)
    }

    /**
     * Mirrors getAfterMessageId in the opposite direction, with the same empty-list fallbacks.
     */
    override fun getBeforeMessageId(messageId: String, limit: Int): List<ConversationItem> {
        val conversationItem = loadById(messageId)
        return if (conversationItem != null) {
            dao.getBeforeSequence(conversationItem.sequence, conversationItem.localSequence, limit) ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun getConversationItem(messageId: String?): ConversationItem? {
        // A null id skips the query.
        return if (messageId == null) {
            null
        } else {
            dao.loadById(messageId)
        }
    }

    override fun loadById(messageId: String): ConversationItem? {
        return dao.loadById(messageId)
    }

    @SuppressLint("CheckResult")
    override fun initializeChatRepo(
        sessionId: String?,
        conversations: List<Conversation>?,
        initialConversationId: String?,
        conversationState: InitialConversationState?
    ) {
        // Fire-and-forget: the disposable is discarded and errors are only logged, so callers
        // cannot wait for completion or see failures.
        initializeChatRepoCompletable(sessionId, conversations, initialConversationId, conversationState)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { e -> NowChatLog.e("Error initializing chat repo",e) },
                onComplete = { NowChatLog.d("ChatRepo, Successfully Initialized chat repo") })
    }

    private fun initializeChatRepoCompletable(
        sessionId: String?,
        conversations: List<Conversation>?,
        initialConversationId: String?,
        conversationState: InitialConversationState?
    ) = Completable.fromAction {
        // Runs before any branch, so the early return below still updates the chat state. A null
        // state maps to VIRTUAL_AGENT_CHAT.
        sessionContextDao.applyUpdate { currentChatState = when(conversationState) {
            InitialConversationState.CONVERSATION_STARTED -> ChatState.VIRTUAL_AGENT_CHAT
            InitialConversationState.LIVE_CHAT_IN_PROGRESS -> ChatState.LIVE_AGENT_CHAT
            InitialConversationState.VA_CHAT_IN_PROGRESS -> ChatState.VIRTUAL_AGENT_CHAT
            InitialConversationState.CONVERSATION_COMPLETE -> ChatState.NO_ACTIVE_CHAT
            else -> ChatState.VIRTUAL_AGENT_CHAT
        }
        }
        if (conversations != null && conversations.isNotEmpty()) {
            // Local items are kept unless the conversation has completed
            if (dao.getMostRecent() != null && conversationState != InitialConversationState.CONVERSATION_COMPLETE) {
                return@fromAction
            }

            sessionContextDao.applyUpdate{
                this.sessionId = sessionId
                // A null id leaves the stored conversation id unchanged.
                if(initialConversationId != null) {
                    currentConversationId = initialConversationId
                }
            }

            // The conversations are saved before the transform and insert. The state update then
            // runs only when an initial state was given.
            conversationRepository.saveConversations(conversations)
            val conversationItems = historyTransformer.transformHistory(conversations, initialConversationId)
            saveConversationItems(conversationItems, true)
            conversationState?.let {
                conversationRepository.updateConversationState(conversations, conversationItems)
            }
        } else {
            // A null or empty history wipes the items and marks history sync as completed, so
            // observers do not wait for a sync.
            deleteEverything()
            sessionContextDao.applyUpdate{
                this.sessionId = sessionId
                historySyncState = SyncState.COMPLETED
            }
        }
    }

    override fun abandonUnrespondedInputControls(): Completable {
        // The work is deferred until subscription and runs on the subscriber's thread, because no
        // scheduler is set here.
        return Completable.fromCallable {
            for (conversationItem in dao.getAwaitingUserResponse()) {
                dao.update(conversationItem) {
                    it.responseDeliveredStatus =
                        ResponseDeliveredStatus.UNANSWERED_PAST_ITEM
                }
            }
        }
    }

    override fun saveConversationItems(conversationItem: List<ConversationItem>, isHistory: Boolean) {
        dao.insertList(conversationItem)
    }

    override fun updateConversationItem(conversationItem: ConversationItem) {
        dao.update(conversationItem)
    }

    override fun triggerRefreshUi() {
        // Changing lastUpdated alters the compared triple, which makes sessionContextObservable
        // rebuild and re-emit the conversation state.
        coroutineScope.launch {
            sessionContextDao.applyUpdate{lastUpdated = currentTimeMillisProvider.get()}
        }
    }

    override fun deleteEverything() {
        // Clears only the item DAO. The session context and saved conversations stay as they are.
        dao.deleteAll()
    }

    override fun deleteAfterMessageId(messageId: String) {
        dao.deleteAfter(messageId)
    }
}
