/*
 * Starts two chat flows as RxJava Completables that subscribe on the IO scheduler. A live agent
 * start first checks the chat state stored in the session context DAO and moves it to the transfer
 * state. It then abandons unanswered input controls in the chat repo and runs the live agent
 * handshake. andThen makes each step wait for the previous one, and an error in any step stops the
 * chain and reaches the subscriber. Vendor topic selection abandons the unanswered controls and
 * then cancels the current topic.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake
import com.zennetec.nowchat.network.handshake.TopicCancel
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Holds no mutable state of its own; the chat state it checks and changes is read from and written
 * to the session context DAO.
 */
class SystemTopicStarter @Inject constructor(
    private val sessionContextDao: SessionContextDao,
    private val topicCancel: TopicCancel,
    private val startLiveAgentHandshake: StartLiveAgentHandshake,
    private val chatRepo: ChatRepo
) {

    companion object {
        private const val TAG = "SystemTopicStarter"
    }

    // Moves the chat state to the live agent transfer before the handshake starts; fails if a live agent state is already active.
    private fun updateChatStateWhenStartingLiveAgent(): Completable = Completable.fromAction {
            // The read happens inside fromAction, so the state is the one stored when the
            // Completable is subscribed, not when startLiveAgentChat was called.
            val state = sessionContextDao.get().currentChatState

        when (state) {
            // A throw inside fromAction becomes an onError signal, so abandoning input controls
            // and the handshake never run. A second start made right after a first one lands here,
            // because the first one already stored the transfer state.
            ChatState.LIVE_AGENT_CHAT, ChatState.TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT, ChatState.WAITING_FOR_LIVE_AGENT, ChatState.VOICE -> throw Throwable(
                "Invalid state transition. Attempting to start a live agent chat while in a live agent state."
            )

            // From any of these four states the chat moves to the transfer state; for example, a
            // call made in VIRTUAL_AGENT_CHAT stores TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT
            // before the handshake begins.
            ChatState.VIRTUAL_AGENT_CHAT, ChatState.CONVERSATION_COMPLETE, ChatState.NO_ACTIVE_CHAT, ChatState.ERROR -> sessionContextDao.applyUpdate {
                currentChatState = ChatState.TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT
            }

        }
    }

    /**
     * Start a Live Agent chat
     */
    fun startLiveAgentChat(): Completable =
        updateChatStateWhenStartingLiveAgent()
            .andThen(chatRepo.abandonUnrespondedInputControls())
            .andThen(startLiveAgentHandshake.getHandshakeCompletable())
            .subscribeOn(Schedulers.io())

    /**
     * Start vendor topic selection
     */
    fun startVendorTopicSelection(): Completable =
        chatRepo.abandonUnrespondedInputControls()
            .andThen(topicCancel.cancelTopic())
                .subscribeOn(Schedulers.io())


}
