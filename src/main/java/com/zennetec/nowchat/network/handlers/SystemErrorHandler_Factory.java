/*
 * Supplies SystemErrorHandler instances to a Dagger graph by resolving the session context DAO and
 * a SystemTopicStarter on each get call and passing them to the handler constructor through
 * newInstance. Both create overloads store dagger.internal providers, wrapping javax.inject ones
 * first.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class SystemErrorHandler_Factory implements Factory<SystemErrorHandler> {
    private final Provider<SessionContextDao> sessionContextDaoProvider;
    /**
     * Any SystemTopicStarter provider fits, including SystemTopicStarter_Factory, since a Dagger
     * Factory is itself a Provider.
     */
    private final Provider<SystemTopicStarter> systemTopicStarterProvider;

    public SystemErrorHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
        this.sessionContextDaoProvider = sessionContextDaoProvider;
        this.systemTopicStarterProvider = systemTopicStarterProvider;
    }

    @Override
    public SystemErrorHandler get() {
        // Resolving this provider may build a SystemTopicStarter and its own four dependencies,
        // depending on how the graph binds it.
        return newInstance(this.sessionContextDaoProvider.get(), this.systemTopicStarterProvider.get());
    }

    public static SystemErrorHandler_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
        return new SystemErrorHandler_Factory(sessionContextDaoProvider, systemTopicStarterProvider);
    }

    public static SystemErrorHandler_Factory create(javax.inject.Provider<SessionContextDao> sessionContextDaoProvider, javax.inject.Provider<SystemTopicStarter> systemTopicStarterProvider) {
        return new SystemErrorHandler_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(systemTopicStarterProvider));
    }

    public static SystemErrorHandler newInstance(SessionContextDao sessionContextDao, SystemTopicStarter systemTopicStarter) {
        return new SystemErrorHandler(sessionContextDao, systemTopicStarter);
    }
}
