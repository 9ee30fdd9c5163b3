/*
 * Returns the session id String by passing the unresolved session-start provider to the shared
 * chat service module, which leaves the timing of any read of that information to the module.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideSessionIdFactory implements Factory<String> {
    private final Provider<StartSessionInformation> startSessionResponseProvider;

    public ChatServiceModule_ProvideSessionIdFactory(
            Provider<StartSessionInformation> startSessionResponseProvider) {
        this.startSessionResponseProvider = startSessionResponseProvider;
    }

    @Override
    public String get() {
        // Handing over the provider rather than its value means nothing is resolved here, and a
        // null from the module is returned unchecked.
        return provideSessionId(startSessionResponseProvider);
    }

    public static ChatServiceModule_ProvideSessionIdFactory create(
            javax.inject.Provider<StartSessionInformation> startSessionResponseProvider) {
        // The javax Provider is adapted so that the stored field has the dagger Provider type.
        return new ChatServiceModule_ProvideSessionIdFactory(Providers.asDaggerProvider(startSessionResponseProvider));
    }

    public static ChatServiceModule_ProvideSessionIdFactory create(
            Provider<StartSessionInformation> startSessionResponseProvider) {
        return new ChatServiceModule_ProvideSessionIdFactory(startSessionResponseProvider);
    }

    public static String provideSessionId(
            javax.inject.Provider<StartSessionInformation> startSessionResponseProvider) {
        return ChatServiceModule.INSTANCE.provideSessionId(startSessionResponseProvider);
    }
}
