/*
 * Supplies StreamingMessageHandler instances to a Dagger graph. The factory keeps providers for a
 * StreamingMessageRepo and the conversation item DAO, resolves both on each get call, and passes
 * them to the handler constructor through newInstance. The javax.inject create overload wraps its
 * providers so both overloads store the same type.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.StreamingMessageRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class StreamingMessageHandler_Factory implements Factory<StreamingMessageHandler> {
    /**
     * The repo comes before the DAO here, the reverse of the DAO-first order used by the other
     * handler factories.
     */
    private final Provider<StreamingMessageRepo> streamingMessageRepoProvider;
    private final Provider<ConversationItemDao> conversationItemDaoProvider;

    public StreamingMessageHandler_Factory(Provider<StreamingMessageRepo> streamingMessageRepoProvider, Provider<ConversationItemDao> conversationItemDaoProvider) {
        this.streamingMessageRepoProvider = streamingMessageRepoProvider;
        this.conversationItemDaoProvider = conversationItemDaoProvider;
    }

    @Override
    public StreamingMessageHandler get() {
        // Resolves both dependencies at call time, so each call yields a new handler.
        return newInstance(this.streamingMessageRepoProvider.get(), this.conversationItemDaoProvider.get());
    }

    public static StreamingMessageHandler_Factory create(Provider<StreamingMessageRepo> streamingMessageRepoProvider, Provider<ConversationItemDao> conversationItemDaoProvider) {
        return new StreamingMessageHandler_Factory(streamingMessageRepoProvider, conversationItemDaoProvider);
    }

    /**
     * Argument order is repo then DAO, the same as the other create overload.
     */
    public static StreamingMessageHandler_Factory create(javax.inject.Provider<StreamingMessageRepo> streamingMessageRepoProvider, javax.inject.Provider<ConversationItemDao> conversationItemDaoProvider) {
        return new StreamingMessageHandler_Factory(Providers.asDaggerProvider(streamingMessageRepoProvider), Providers.asDaggerProvider(conversationItemDaoProvider));
    }

    public static StreamingMessageHandler newInstance(StreamingMessageRepo streamingMessageRepo, ConversationItemDao conversationItemDao) {
        return new StreamingMessageHandler(streamingMessageRepo, conversationItemDao);
    }
}
