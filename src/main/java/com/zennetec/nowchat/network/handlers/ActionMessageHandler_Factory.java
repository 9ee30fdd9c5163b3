package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.squareup.moshi.Moshi;

import ew.e_2;
import ew.k_2;
import ew.l;

import vx.b;

/**
 * Factory for ActionMessageHandler. The time provider differs from the others: it is passed as the
 * provider itself and not as a resolved value.
 */
public final class ActionMessageHandler_Factory implements e_2<ActionMessageHandler> {
    private final k_2<ConversationItemDao> conversationItemDaoProvider;
    private final k_2<SessionContextDao> sessionContextDaoProvider;
    private final k_2<Moshi> moshiProvider;
    private final k_2<ChatAgentStateRepository> chatAgentStateRepositoryProvider;
    private final k_2<Long> currentTimeMillisProvider;

    public ActionMessageHandler_Factory(k_2<ConversationItemDao> conversationItemDaoProvider, k_2<SessionContextDao> sessionContextDaoProvider, k_2<Moshi> moshiProvider, k_2<ChatAgentStateRepository> chatAgentStateRepositoryProvider, k_2<Long> currentTimeMillisProvider) {
        this.conversationItemDaoProvider = conversationItemDaoProvider;
        this.sessionContextDaoProvider = sessionContextDaoProvider;
        this.moshiProvider = moshiProvider;
        this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
        this.currentTimeMillisProvider = currentTimeMillisProvider;
    }

    @Override
    public ActionMessageHandler get() {
        // The time provider is handed over without calling get(), so the handler can read the
        // current millis each time it needs them. Calling get() here would fix the timestamp at
        // creation time.
        return newInstance(this.conversationItemDaoProvider.get(), this.sessionContextDaoProvider.get(), this.moshiProvider.get(), this.chatAgentStateRepositoryProvider.get(), this.currentTimeMillisProvider);
    }

    public static ActionMessageHandler_Factory create(k_2<ConversationItemDao> conversationItemDaoProvider, k_2<SessionContextDao> sessionContextDaoProvider, k_2<Moshi> moshiProvider, k_2<ChatAgentStateRepository> chatAgentStateRepositoryProvider, k_2<Long> currentTimeMillisProvider) {
        return new ActionMessageHandler_Factory(conversationItemDaoProvider, sessionContextDaoProvider, moshiProvider, chatAgentStateRepositoryProvider, currentTimeMillisProvider);
    }

    public static ActionMessageHandler_Factory create(b<ConversationItemDao> conversationItemDaoProvider, b<SessionContextDao> sessionContextDaoProvider, b<Moshi> moshiProvider, b<ChatAgentStateRepository> chatAgentStateRepositoryProvider, b<Long> currentTimeMillisProvider) {
        // The Long time source is wrapped by l.a like the other providers, so it stays a provider
        // after conversion.
        return new ActionMessageHandler_Factory(l.a(conversationItemDaoProvider), l.a(sessionContextDaoProvider), l.a(moshiProvider), l.a(chatAgentStateRepositoryProvider), l.a(currentTimeMillisProvider));
    }

    /**
     * The last parameter is a b<Long>, not a long. Passing the k_2 field from get() relies on that
     * field being accepted as a b.
     */
    public static ActionMessageHandler newInstance(ConversationItemDao conversationItemDao, SessionContextDao sessionContextDao, Moshi moshi, ChatAgentStateRepository chatAgentStateRepository, b<Long> currentTimeMillisProvider) {
        return new ActionMessageHandler(conversationItemDao, sessionContextDao, moshi, chatAgentStateRepository, currentTimeMillisProvider);
    }
}
