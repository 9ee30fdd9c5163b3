/*
 * Yields the consumer account id as an injectable String by delegating to the shared chat service
 * module. The session-start dependency is handed over as a provider, unresolved, so the module
 * decides when that information is read.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideConsumerAccountIdFactory implements Factory<String> {
    private final Provider<StartSessionInformation> startSessionResponseProvider;

    public ChatServiceModule_ProvideConsumerAccountIdFactory(
            Provider<StartSessionInformation> startSessionResponseProvider) {
        this.startSessionResponseProvider = startSessionResponseProvider;
    }

    @Override
    public String get() {
        // No null check wraps this call, unlike the factories that use Preconditions, so a null id
        // from the module is returned as is.
        return provideConsumerAccountId(startSessionResponseProvider);
    }

    public static ChatServiceModule_ProvideConsumerAccountIdFactory create(
            javax.inject.Provider<StartSessionInformation> startSessionResponseProvider) {
        return new ChatServiceModule_ProvideConsumerAccountIdFactory(Providers.asDaggerProvider(startSessionResponseProvider));
    }

    /**
     * When the argument is already a dagger Provider, Java picks this more specific overload and
     * skips the asDaggerProvider wrapping.
     */
    public static ChatServiceModule_ProvideConsumerAccountIdFactory create(
            Provider<StartSessionInformation> startSessionResponseProvider) {
        return new ChatServiceModule_ProvideConsumerAccountIdFactory(startSessionResponseProvider);
    }

    public static String provideConsumerAccountId(
            javax.inject.Provider<StartSessionInformation> startSessionResponseProvider) {
        return ChatServiceModule.INSTANCE.provideConsumerAccountId(startSessionResponseProvider);
    }
}
