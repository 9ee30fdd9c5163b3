/*
 * Creates TypingIndicatorControl instances for Dagger from a session context DAO and a session
 * information DAO. Its dependency shape matches LlmTypingIndicatorControl_Factory. The two
 * providers are stored when the factory is built. Each get() reads the context DAO, then the
 * information DAO, and passes both to newInstance, which constructs a new control every time.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TypingIndicatorControl_Factory implements Factory<TypingIndicatorControl> {
    private final Provider<SessionContextDao> sessionContextProvider;
    private final Provider<SessionInformationDao> sessionInformationDaoProvider;

    /**
     * Providers are stored without null checks, so a missing binding appears only when get() runs.
     */
    public TypingIndicatorControl_Factory(Provider<SessionContextDao> sessionContextProvider, Provider<SessionInformationDao> sessionInformationDaoProvider) {
        this.sessionContextProvider = sessionContextProvider;
        this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    }

    @Override
    public TypingIndicatorControl get() {
        return newInstance(this.sessionContextProvider.get(), this.sessionInformationDaoProvider.get());
    }

    /**
     * Converts javax.inject providers with Providers.asDaggerProvider; the other overload keeps
     * Dagger providers as given.
     */
    public static TypingIndicatorControl_Factory create(javax.inject.Provider<SessionContextDao> sessionContextProvider, javax.inject.Provider<SessionInformationDao> sessionInformationDaoProvider) {
        return new TypingIndicatorControl_Factory(
                Providers.asDaggerProvider(sessionContextProvider),
                Providers.asDaggerProvider(sessionInformationDaoProvider));
    }

    public static TypingIndicatorControl_Factory create(Provider<SessionContextDao> sessionContextProvider, Provider<SessionInformationDao> sessionInformationDaoProvider) {
        return new TypingIndicatorControl_Factory(sessionContextProvider, sessionInformationDaoProvider);
    }

    /**
     * Builds the control from DAOs the caller already holds, in the order context then
     * information.
     */
    public static TypingIndicatorControl newInstance(SessionContextDao sessionContext, SessionInformationDao sessionInformationDao) {
        return new TypingIndicatorControl(sessionContext, sessionInformationDao);
    }
}
