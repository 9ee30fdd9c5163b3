/*
 * Supplies the Nass channel type as a String for injection. It asks the NowChat provider for an
 * instance and hands it to ApplicationModule.INSTANCE, which derives the value.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideNassChannelTypeFactory implements Factory<String> {
    /**
     * Kept as a provider, not a NowChat, so the lookup waits until get() is called.
     */
    private final Provider<NowChat> nowChatProvider;

    public ApplicationModule_ProvideNassChannelTypeFactory(Provider<NowChat> nowChatProvider) {
        this.nowChatProvider = nowChatProvider;
    }

    @Override
    public String get() {
        // Asks the provider on every call and stores nothing here, so each get() reads the current
        // value from whatever NowChat the provider returns.
        return provideNassChannelType(this.nowChatProvider.get());
    }

    /**
     * Wraps a javax.inject provider in Dagger's internal Provider type, so both overloads build
     * the same factory.
     */
    public static ApplicationModule_ProvideNassChannelTypeFactory create(javax.inject.Provider<NowChat> nowChatProvider) {
        return new ApplicationModule_ProvideNassChannelTypeFactory(Providers.asDaggerProvider(nowChatProvider));
    }

    public static ApplicationModule_ProvideNassChannelTypeFactory create(Provider<NowChat> nowChatProvider) {
        return new ApplicationModule_ProvideNassChannelTypeFactory(nowChatProvider);
    }

    /**
     * Static entry point that computes the value from a NowChat already in hand, with no factory
     * instance needed.
     */
    public static String provideNassChannelType(NowChat nowChat) {
        return ApplicationModule.INSTANCE.provideNassChannelType(nowChat);
    }
}
