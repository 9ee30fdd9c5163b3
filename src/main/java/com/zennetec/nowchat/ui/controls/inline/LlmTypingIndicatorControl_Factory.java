/*
 * Creates LlmTypingIndicatorControl instances for Dagger from a session context DAO and a session
 * information DAO. The providers for both are stored when the factory is built. Then get() reads
 * the context DAO first and the information DAO second, and passes them to newInstance, which
 * calls the constructor. The dependency pair and its order match TypingIndicatorControl_Factory.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LlmTypingIndicatorControl_Factory implements Factory<LlmTypingIndicatorControl> {
    private final Provider<SessionContextDao> sessionContextProvider;
    private final Provider<SessionInformationDao> sessionInformationDaoProvider;

    /**
     * Stores providers only, without null checks, so a missing binding shows up at get() time
     * rather than here.
     */
    public LlmTypingIndicatorControl_Factory(Provider<SessionContextDao> sessionContextProvider, Provider<SessionInformationDao> sessionInformationDaoProvider) {
        this.sessionContextProvider = sessionContextProvider;
        this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    }

    @Override
    public LlmTypingIndicatorControl get() {
        return newInstance(this.sessionContextProvider.get(), this.sessionInformationDaoProvider.get());
    }

    /**
     * Adapts javax.inject providers with Providers.asDaggerProvider before storing them.
     */
    public static LlmTypingIndicatorControl_Factory create(javax.inject.Provider<SessionContextDao> sessionContextProvider, javax.inject.Provider<SessionInformationDao> sessionInformationDaoProvider) {
        return new LlmTypingIndicatorControl_Factory(
                Providers.asDaggerProvider(sessionContextProvider),
                Providers.asDaggerProvider(sessionInformationDaoProvider));
    }

    public static LlmTypingIndicatorControl_Factory create(Provider<SessionContextDao> sessionContextProvider, Provider<SessionInformationDao> sessionInformationDaoProvider) {
        return new LlmTypingIndicatorControl_Factory(sessionContextProvider, sessionInformationDaoProvider);
    }

    /**
     * Constructs the control from DAOs the caller already has. Argument order is context first,
     * then information, as in get().
     */
    public static LlmTypingIndicatorControl newInstance(SessionContextDao sessionContext, SessionInformationDao sessionInformationDao) {
        return new LlmTypingIndicatorControl(sessionContext, sessionInformationDao);
    }
}
