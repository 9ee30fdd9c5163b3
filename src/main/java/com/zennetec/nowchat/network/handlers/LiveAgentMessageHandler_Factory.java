/*
 * Supplies LiveAgentMessageHandler instances to a Dagger graph. The factory keeps providers for
 * the conversation item DAO and the session context DAO, resolves both on each get call, and hands
 * them to the handler constructor through newInstance. A javax.inject variant of create wraps its
 * arguments so the stored fields keep one provider type.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class LiveAgentMessageHandler_Factory implements Factory<LiveAgentMessageHandler> {
    private final Provider<ConversationItemDao> conversationItemDaoProvider;
    /**
     * Both fields are set once in the constructor; the factory keeps no other state.
     */
    private final Provider<SessionContextDao> sessionContextDaoProvider;

    public LiveAgentMessageHandler_Factory(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
        this.conversationItemDaoProvider = conversationItemDaoProvider;
        this.sessionContextDaoProvider = sessionContextDaoProvider;
    }

    @Override
    public LiveAgentMessageHandler get() {
        // Order is conversation DAO, then session DAO, matching newInstance and the
        // LiveAgentMessageHandler constructor.
        return newInstance(this.conversationItemDaoProvider.get(), this.sessionContextDaoProvider.get());
    }

    public static LiveAgentMessageHandler_Factory create(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
        return new LiveAgentMessageHandler_Factory(conversationItemDaoProvider, sessionContextDaoProvider);
    }

    /**
     * Wraps each javax.inject provider before construction, so get behaves the same as with the
     * other overload.
     */
    public static LiveAgentMessageHandler_Factory create(javax.inject.Provider<ConversationItemDao> conversationItemDaoProvider, javax.inject.Provider<SessionContextDao> sessionContextDaoProvider) {
        return new LiveAgentMessageHandler_Factory(Providers.asDaggerProvider(conversationItemDaoProvider), Providers.asDaggerProvider(sessionContextDaoProvider));
    }

    public static LiveAgentMessageHandler newInstance(ConversationItemDao conversationItemDao, SessionContextDao sessionContextDao) {
        return new LiveAgentMessageHandler(conversationItemDao, sessionContextDao);
    }
}
