/*
 * Supplies UnknownRichControlHandler instances to a Dagger graph. It stores the same two
 * providers, session context DAO and SystemTopicStarter, and follows the same order as the system
 * error handler factory. Each get call resolves both and passes them to the handler constructor
 * through newInstance.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class UnknownRichControlHandler_Factory implements Factory<UnknownRichControlHandler> {
    private final Provider<SessionContextDao> sessionContextDaoProvider;
    /**
     * Like the system error handler, this handler depends on SystemTopicStarter, so both can share
     * one binding of it when the graph scopes it.
     */
    private final Provider<SystemTopicStarter> systemTopicStarterProvider;

    public UnknownRichControlHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
        this.sessionContextDaoProvider = sessionContextDaoProvider;
        this.systemTopicStarterProvider = systemTopicStarterProvider;
    }

    @Override
    public UnknownRichControlHandler get() {
        // DAO first, topic starter second, matching newInstance.
        return newInstance(this.sessionContextDaoProvider.get(), this.systemTopicStarterProvider.get());
    }

    public static UnknownRichControlHandler_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
        return new UnknownRichControlHandler_Factory(sessionContextDaoProvider, systemTopicStarterProvider);
    }

    /**
     * Wraps both javax.inject providers, so the stored fields always hold dagger.internal.Provider
     * instances.
     */
    public static UnknownRichControlHandler_Factory create(javax.inject.Provider<SessionContextDao> sessionContextDaoProvider, javax.inject.Provider<SystemTopicStarter> systemTopicStarterProvider) {
        return new UnknownRichControlHandler_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(systemTopicStarterProvider));
    }

    public static UnknownRichControlHandler newInstance(SessionContextDao sessionContextDao, SystemTopicStarter systemTopicStarter) {
        return new UnknownRichControlHandler(sessionContextDao, systemTopicStarter);
    }
}
