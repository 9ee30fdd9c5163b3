/*
 * Supplies SetTopActionHandler instances to a Dagger graph by resolving the session context DAO
 * and the Moshi instance on each get call and passing them to the handler constructor through
 * newInstance. Either create overload gives the same factory, with javax.inject providers wrapped
 * first.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class SetTopActionHandler_Factory implements Factory<SetTopActionHandler> {
    private final Provider<SessionContextDao> sessionContextDaoProvider;
    /**
     * The shared Moshi instance is passed in, and the handler gets no prebuilt adapter.
     */
    private final Provider<Moshi> moshiProvider;

    public SetTopActionHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider) {
        this.sessionContextDaoProvider = sessionContextDaoProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public SetTopActionHandler get() {
        // Session DAO comes first and Moshi second, matching newInstance.
        return newInstance(this.sessionContextDaoProvider.get(), this.moshiProvider.get());
    }

    public static SetTopActionHandler_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider) {
        return new SetTopActionHandler_Factory(sessionContextDaoProvider, moshiProvider);
    }

    public static SetTopActionHandler_Factory create(javax.inject.Provider<SessionContextDao> sessionContextDaoProvider, javax.inject.Provider<Moshi> moshiProvider) {
        return new SetTopActionHandler_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(moshiProvider));
    }

    public static SetTopActionHandler newInstance(SessionContextDao sessionContextDao, Moshi moshi) {
        return new SetTopActionHandler(sessionContextDao, moshi);
    }
}
