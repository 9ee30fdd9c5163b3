/*
 * Produces StartSessionInformation by resolving a SessionInformationDao from its provider and
 * giving it to the chat service module. Unlike the handler factories, this one does not null-check
 * the result, so a null value from the module reaches the caller.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideSessionStartMessageFactory implements Factory<StartSessionInformation> {
    private final Provider<SessionInformationDao> sessionInfoDaoProvider;

    public ChatServiceModule_ProvideSessionStartMessageFactory(
            Provider<SessionInformationDao> sessionInfoDaoProvider) {
        this.sessionInfoDaoProvider = sessionInfoDaoProvider;
    }

    @Override
    public StartSessionInformation get() {
        // The DAO is resolved and the module called anew on every get(); this factory stores no
        // StartSessionInformation.
        return provideSessionStartMessage(sessionInfoDaoProvider.get());
    }

    public static ChatServiceModule_ProvideSessionStartMessageFactory create(
            javax.inject.Provider<SessionInformationDao> sessionInfoDaoProvider) {
        return new ChatServiceModule_ProvideSessionStartMessageFactory(Providers.asDaggerProvider(sessionInfoDaoProvider));
    }

    public static ChatServiceModule_ProvideSessionStartMessageFactory create(
            Provider<SessionInformationDao> sessionInfoDaoProvider) {
        return new ChatServiceModule_ProvideSessionStartMessageFactory(sessionInfoDaoProvider);
    }

    /**
     * Callable without a factory instance when the DAO is already at hand.
     */
    public static StartSessionInformation provideSessionStartMessage(
            SessionInformationDao sessionInfoDao) {
        return ChatServiceModule.INSTANCE.provideSessionStartMessage(sessionInfoDao);
    }
}
