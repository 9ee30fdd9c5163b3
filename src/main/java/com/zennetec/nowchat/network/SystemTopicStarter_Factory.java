/*
 * Supplies SystemTopicStarter instances to a Dagger graph. The factory stores four providers: the
 * session context DAO, the topic-cancel step, the live-agent handshake and the chat repository.
 * Each get call resolves them in that order and passes the results to newInstance, which calls the
 * SystemTopicStarter constructor. The two create overloads differ only in the provider type they
 * accept; javax.inject providers are wrapped before they are stored, so get works the same either
 * way.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class SystemTopicStarter_Factory implements Factory<SystemTopicStarter> {
    /**
     * Providers are kept rather than their values, so dependencies are looked up at each get call
     * and not when the factory is built.
     */
    private final Provider<SessionContextDao> sessionContextDaoProvider;
    private final Provider<TopicCancel> topicCancelProvider;
    private final Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;
    private final Provider<ChatRepo> chatRepoProvider;

    public SystemTopicStarter_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<TopicCancel> topicCancelProvider, Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, Provider<ChatRepo> chatRepoProvider) {
        this.sessionContextDaoProvider = sessionContextDaoProvider;
        this.topicCancelProvider = topicCancelProvider;
        this.startLiveAgentHandshakeProvider = startLiveAgentHandshakeProvider;
        this.chatRepoProvider = chatRepoProvider;
    }

    @Override
    public SystemTopicStarter get() {
        // Arguments follow the newInstance parameter order of DAO, topic cancel, live-agent
        // handshake and chat repo. All four types differ, so a misordered call fails to compile
        // rather than misbehaving.
        return newInstance(this.sessionContextDaoProvider.get(), this.topicCancelProvider.get(), this.startLiveAgentHandshakeProvider.get(), this.chatRepoProvider.get());
    }

    public static SystemTopicStarter_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<TopicCancel> topicCancelProvider, Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, Provider<ChatRepo> chatRepoProvider) {
        return new SystemTopicStarter_Factory(sessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, chatRepoProvider);
    }

    public static SystemTopicStarter_Factory create(javax.inject.Provider<SessionContextDao> sessionContextDaoProvider, javax.inject.Provider<TopicCancel> topicCancelProvider, javax.inject.Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, javax.inject.Provider<ChatRepo> chatRepoProvider) {
        return new SystemTopicStarter_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(topicCancelProvider), Providers.asDaggerProvider(startLiveAgentHandshakeProvider), Providers.asDaggerProvider(chatRepoProvider));
    }

    /**
     * Static path that skips the providers, for callers that already hold all four dependencies;
     * get delegates here, so constructor changes are made in one place.
     */
    public static SystemTopicStarter newInstance(SessionContextDao sessionContextDao, TopicCancel topicCancel, StartLiveAgentHandshake startLiveAgentHandshake, ChatRepo chatRepo) {
        return new SystemTopicStarter(sessionContextDao, topicCancel, startLiveAgentHandshake, chatRepo);
    }
}
