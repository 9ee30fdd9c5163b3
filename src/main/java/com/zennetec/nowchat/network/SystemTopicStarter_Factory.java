package com.zennetec.nowchat.network;

import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import ew.e_2;
import ew.k_2;
import ew.l;

import vx.b;

/**
 * Factory for SystemTopicStarter. Every get() reads all four providers again and builds a new
 * instance, so any sharing of the objects is up to the providers.
 */
public final class SystemTopicStarter_Factory implements e_2<SystemTopicStarter> {
    private final k_2<SessionContextDao> sessionContextDaoProvider;
    private final k_2<TopicCancel> topicCancelProvider;
    private final k_2<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;
    private final k_2<ChatRepo> chatRepoProvider;

    public SystemTopicStarter_Factory(k_2<SessionContextDao> sessionContextDaoProvider, k_2<TopicCancel> topicCancelProvider, k_2<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, k_2<ChatRepo> chatRepoProvider) {
        this.sessionContextDaoProvider = sessionContextDaoProvider;
        this.topicCancelProvider = topicCancelProvider;
        this.startLiveAgentHandshakeProvider = startLiveAgentHandshakeProvider;
        this.chatRepoProvider = chatRepoProvider;
    }

    @Override
    public SystemTopicStarter get() {
        // The providers are read in constructor order: session DAO, topic cancel, live agent
        // handshake, chat repo. A reorder here must match newInstance, or like-typed arguments
        // could be swapped without any compile error.
        return newInstance(this.sessionContextDaoProvider.get(), this.topicCancelProvider.get(), this.startLiveAgentHandshakeProvider.get(), this.chatRepoProvider.get());
    }

    public static SystemTopicStarter_Factory create(k_2<SessionContextDao> sessionContextDaoProvider, k_2<TopicCancel> topicCancelProvider, k_2<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, k_2<ChatRepo> chatRepoProvider) {
        return new SystemTopicStarter_Factory(sessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, chatRepoProvider);
    }

    /**
     * Wraps each b provider with l.a in the same order as the parameters, so the result behaves
     * the same as the k_2 overload.
     */
    public static SystemTopicStarter_Factory create(b<SessionContextDao> sessionContextDaoProvider, b<TopicCancel> topicCancelProvider, b<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, b<ChatRepo> chatRepoProvider) {
        return new SystemTopicStarter_Factory(l.a(sessionContextDaoProvider), l.a(topicCancelProvider), l.a(startLiveAgentHandshakeProvider), l.a(chatRepoProvider));
    }

    /**
     * Static path that builds the instance directly from concrete dependencies and skips the
     * providers.
     */
    public static SystemTopicStarter newInstance(SessionContextDao sessionContextDao, TopicCancel topicCancel, StartLiveAgentHandshake startLiveAgentHandshake, ChatRepo chatRepo) {
        return new SystemTopicStarter(sessionContextDao, topicCancel, startLiveAgentHandshake, chatRepo);
    }
}
