/*
 * Supplies RichControlHandler instances to a Dagger graph. Three providers are stored: the
 * conversation item DAO, a MessageIdentifier and the session context DAO. Each get call resolves
 * them in that order and passes the values to newInstance, which runs the RichControlHandler
 * constructor. The create overloads exist so callers holding either dagger.internal or
 * javax.inject providers get the same factory.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class RichControlHandler_Factory implements Factory<RichControlHandler> {
    private final Provider<ConversationItemDao> conversationItemDaoProvider;
    /**
     * The MessageIdentifier sits between the two DAOs in every signature here, and that order is
     * kept through get, create and newInstance.
     */
    private final Provider<MessageIdentifier> messageIdentifierProvider;
    private final Provider<SessionContextDao> sessionContextDaoProvider;

    public RichControlHandler_Factory(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<MessageIdentifier> messageIdentifierProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
        this.conversationItemDaoProvider = conversationItemDaoProvider;
        this.messageIdentifierProvider = messageIdentifierProvider;
        this.sessionContextDaoProvider = sessionContextDaoProvider;
    }

    @Override
    public RichControlHandler get() {
        // Each call resolves all three providers and returns a new handler; no instance is cached
        // in the factory.
        return newInstance(this.conversationItemDaoProvider.get(), this.messageIdentifierProvider.get(), this.sessionContextDaoProvider.get());
    }

    public static RichControlHandler_Factory create(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<MessageIdentifier> messageIdentifierProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
        return new RichControlHandler_Factory(conversationItemDaoProvider, messageIdentifierProvider, sessionContextDaoProvider);
    }

    public static RichControlHandler_Factory create(javax.inject.Provider<ConversationItemDao> conversationItemDaoProvider, javax.inject.Provider<MessageIdentifier> messageIdentifierProvider, javax.inject.Provider<SessionContextDao> sessionContextDaoProvider) {
        return new RichControlHandler_Factory(Providers.asDaggerProvider(conversationItemDaoProvider), Providers.asDaggerProvider(messageIdentifierProvider), Providers.asDaggerProvider(sessionContextDaoProvider));
    }

    /**
     * Direct constructor path for callers that already hold the three dependencies.
     */
    public static RichControlHandler newInstance(ConversationItemDao conversationItemDao, MessageIdentifier messageIdentifier, SessionContextDao sessionContextDao) {
        return new RichControlHandler(conversationItemDao, messageIdentifier, sessionContextDao);
    }
}
