/*
 * Sends a cancel-topic request for the current chat. cancelTopic builds a CancelTopicMessage from
 * the injected session id and the current conversation id in SessionContextDao, wraps it in a
 * ChatMessage, and passes it to publishMessage. publishMessage publishes it through AMBClient on
 * the channel from channelIdProvider. All dependencies are field-injected, so injection must run
 * before either method is called.
 */
package com.zennetec.nowchat.network.handshake

import com.zennetec.amb.AMBClient
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Provider

class TopicCancel @Inject constructor() {

    @Inject
    lateinit var sessionIdProvider: Provider<String>

    @Inject
    lateinit var channelIdProvider: Provider<String>

    @Inject
    lateinit var ambClient: AMBClient

    @Inject
    lateinit var sessionContextDao: SessionContextDao

    fun cancelTopic(): Completable {
        // fromCallable delays the provider and DAO reads until subscription, and subscribeOn moves
        // that work onto the io scheduler. An exception thrown while building the message ends the
        // Completable with that error.
        return Single.fromCallable {
            ChatMessage(
                    CancelTopicMessage(
                            sessionId = sessionIdProvider.get(),
                            conversationId = sessionContextDao.get().currentConversationId
                    )
            )
        }
                .flatMapCompletable { chatMessage ->
                    publishMessage(chatMessage)
                }
                .subscribeOn(Schedulers.io())
    }

    fun publishMessage(chatMessage: ChatMessage): Completable {
        // The channel id is read from its provider on every call, so each publish uses whatever
        // value the provider returns at that moment.
        return ambClient.publish(channelIdProvider.get(), chatMessage)
    }
}
