/*
 * Produces the guest session id String on each get() by forwarding the session-start provider, not
 * its value, to the shared chat service module. Both create overloads end in the same constructor,
 * and the javax one first adapts its argument with Providers.asDaggerProvider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideGuestSessionIdFactory implements Factory<String> {
    private final Provider<StartSessionInformation> startSessionResponseProvider;

    public ChatServiceModule_ProvideGuestSessionIdFactory(
            Provider<StartSessionInformation> startSessionResponseProvider) {
        this.startSessionResponseProvider = startSessionResponseProvider;
    }

    @Override
    public String get() {
        // Each call reaches the module again and nothing is cached here; the returned String is
        // not null-checked.
        return provideGuestSessionId(startSessionResponseProvider);
    }

    public static ChatServiceModule_ProvideGuestSessionIdFactory create(
            javax.inject.Provider<StartSessionInformation> startSessionResponseProvider) {
        return new ChatServiceModule_ProvideGuestSessionIdFactory(Providers.asDaggerProvider(startSessionResponseProvider));
    }

    public static ChatServiceModule_ProvideGuestSessionIdFactory create(
            Provider<StartSessionInformation> startSessionResponseProvider) {
        return new ChatServiceModule_ProvideGuestSessionIdFactory(startSessionResponseProvider);
    }

    /**
     * Accepts the javax Provider type, which the dagger Provider field also satisfies, so get()
     * can pass its field straight in.
     */
    public static String provideGuestSessionId(
            javax.inject.Provider<StartSessionInformation> startSessionResponseProvider) {
        return ChatServiceModule.INSTANCE.provideGuestSessionId(startSessionResponseProvider);
    }
}
