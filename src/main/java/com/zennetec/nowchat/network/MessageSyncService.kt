/*
 * Builds a Completable that, on each subscription, looks up session credentials and the stored
 * last serial number, calls the platform sync endpoint, then saves the result. Missing data is
 * thrown inside defer, so it reaches subscribers as a stream error, not at call time. Whether the
 * session has a lastReadMessageId decides both POST versus GET and whether unread counts are
 * polled afterwards.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Syncs messages from the server, stores them as conversation items and updates the last read serial number
 */
class MessageSyncService @Inject constructor(
        private val sessionInformationDao: SessionInformationDao,
        private val sessionContextDao: SessionContextDao,
        private val platformService: PlatformService,
        private val messageDataToConversationItemTransformer: MessageDataToConversationItemTransformer,
        private val chatRepo: ChatRepo,
        private val unreadMessageCountPoller: UnreadMessageCountPoller
) {

    fun syncMessages(
            conversationId: String? = null,
            sessionInformation: StartSessionInformation? = null
    ): Completable {
        // This is a mutable captured local, so the first subscription's DAO lookup is kept for
        // later subscriptions and for the check in doOnSuccess.
        var startSessionInformation = sessionInformation
        return Single.defer {
            if (startSessionInformation == null) {
                startSessionInformation = sessionInformationDao.get()
                        ?: throw Throwable("Unable to retrieve sessionInformation")
            }

            val context = sessionContextDao.get()

            val consumerAccountId = startSessionInformation?.consumerAccountId
                    ?: throw Throwable("Unable to retrieve consumerAccountId")

            val sessionId = startSessionInformation?.sessionId
                    ?: throw Throwable("Unable to retrieve sessionId")

            // A stored context with no lastSerialNumber ends the sync with an error before any
            // request is sent.
            val lastSerialNumber = context.lastSerialNumber
                    ?: throw Throwable("Unable to retrieve lastSerialNumber")

            NowChatLog.d("lastSerialNumber is: $lastSerialNumber and lastReadSerialNumber is: ${context.lastReadSerialNumber}")

            if (startSessionInformation?.lastReadMessageId != null) {
                platformService.syncMessagesPOST(
                        consumerAccountId,
                        sessionId,
                        lastSerialNumber,
                        conversationId
                )
            } else {
                platformService.syncMessagesGET(
                        consumerAccountId,
                        sessionId,
                        lastSerialNumber,
                        conversationId
                )
            }
        }.doOnSuccess { response ->
            NowChatLog.d("Successfully synced messages")
            // A null message list becomes empty, so the save and the serial-number update still
            // run. The conversation id is read fresh from the DAO, not from the sessionInformation
            // argument.
            val items = messageDataToConversationItemTransformer.convertMessages(
                    response.messages ?: emptyList(),
                    sessionInformationDao.get()?.conversationId
            )
            chatRepo.saveConversationItems(items, false)
            NowChatLog.d("Last read serial number is ${response.lastReadSerialNumber} and previous lastReadMessageId is ${sessionInformationDao.get()?.lastReadMessageId}")
            // The stored value is overwritten even when the response carries null, which clears
            // it.
            sessionContextDao.applyUpdate {
                NowChatLog.d("setting lastReadSerialNumber to ${response.lastReadSerialNumber}")
                lastReadSerialNumber = response.lastReadSerialNumber
            }

            // This reads the variable captured in defer, so it sees the DAO value resolved there
            // when no sessionInformation was passed.
            if (startSessionInformation?.lastReadMessageId != null) {
                unreadMessageCountPoller.pollImmediate()
            }
        }.ignoreElement()
    }
}
