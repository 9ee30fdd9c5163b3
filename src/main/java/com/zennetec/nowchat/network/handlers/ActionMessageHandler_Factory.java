/*
 * Supplies ActionMessageHandler instances to a Dagger graph. Each get call resolves four
 * dependencies from stored providers: the conversation item DAO, the session context DAO, the
 * Moshi instance and the chat agent state repository. A fifth provider, for a Long time value, is
 * passed on unresolved. newInstance then calls the ActionMessageHandler constructor with all five
 * in that order. The javax.inject create overload wraps every provider, including the time
 * provider, so the handler always receives a dagger.internal.Provider.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class ActionMessageHandler_Factory implements Factory<ActionMessageHandler> {
    private final Provider<ConversationItemDao> conversationItemDaoProvider;
    private final Provider<SessionContextDao> sessionContextDaoProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;
    /**
     * Unlike the other fields, this one is never resolved here; the handler receives the provider
     * object itself.
     */
    private final Provider<Long> currentTimeMillisProvider;

    public ActionMessageHandler_Factory(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider, Provider<Long> currentTimeMillisProvider) {
        this.conversationItemDaoProvider = conversationItemDaoProvider;
        this.sessionContextDaoProvider = sessionContextDaoProvider;
        this.moshiProvider = moshiProvider;
        this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
        this.currentTimeMillisProvider = currentTimeMillisProvider;
    }

    @Override
    public ActionMessageHandler get() {
        // The last argument is the provider, not a value: any Long is read only when the handler
        // calls get on it, not when the handler is built.
        return newInstance(this.conversationItemDaoProvider.get(), this.sessionContextDaoProvider.get(), this.moshiProvider.get(), this.chatAgentStateRepositoryProvider.get(), this.currentTimeMillisProvider);
    }

    public static ActionMessageHandler_Factory create(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider, Provider<Long> currentTimeMillisProvider) {
        return new ActionMessageHandler_Factory(conversationItemDaoProvider, sessionContextDaoProvider, moshiProvider, chatAgentStateRepositoryProvider, currentTimeMillisProvider);
    }

    public static ActionMessageHandler_Factory create(javax.inject.Provider<ConversationItemDao> conversationItemDaoProvider, javax.inject.Provider<SessionContextDao> sessionContextDaoProvider, javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider, javax.inject.Provider<Long> currentTimeMillisProvider) {
        return new ActionMessageHandler_Factory(Providers.asDaggerProvider(conversationItemDaoProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(chatAgentStateRepositoryProvider), Providers.asDaggerProvider(currentTimeMillisProvider));
    }

    /**
     * The signature takes Provider<Long> rather than Long, so direct callers must also pass a
     * provider, for example one that returns a fixed number in a test.
     */
    public static ActionMessageHandler newInstance(ConversationItemDao conversationItemDao, SessionContextDao sessionContextDao, Moshi moshi, ChatAgentStateRepository chatAgentStateRepository, Provider<Long> currentTimeMillisProvider) {
        return new ActionMessageHandler(conversationItemDao, sessionContextDao, moshi, chatAgentStateRepository, currentTimeMillisProvider);
    }
}
