/*
 * Supplies the Nass LLM mode flag by passing a NowChat from the provider to
 * ApplicationModule.INSTANCE. Nothing is cached, so each get() evaluates the flag again.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideNassLlmModeFactory implements Factory<Boolean> {
    /**
     * Read lazily; no NowChat is requested until get() runs.
     */
    private final Provider<NowChat> nowChatProvider;

    public ApplicationModule_ProvideNassLlmModeFactory(Provider<NowChat> nowChatProvider) {
        this.nowChatProvider = nowChatProvider;
    }

    @Override
    public Boolean get() {
        // The static helper returns a primitive boolean, which Java autoboxes into the Boolean
        // that Factory<Boolean> requires.
        return provideNassLlmMode(this.nowChatProvider.get());
    }

    /**
     * Adapts a javax.inject provider with Providers.asDaggerProvider, so construction matches the
     * other overload.
     */
    public static ApplicationModule_ProvideNassLlmModeFactory create(javax.inject.Provider<NowChat> nowChatProvider) {
        return new ApplicationModule_ProvideNassLlmModeFactory(Providers.asDaggerProvider(nowChatProvider));
    }

    public static ApplicationModule_ProvideNassLlmModeFactory create(Provider<NowChat> nowChatProvider) {
        return new ApplicationModule_ProvideNassLlmModeFactory(nowChatProvider);
    }

    /**
     * Returns a primitive, so this path can never yield null.
     */
    public static boolean provideNassLlmMode(NowChat nowChat) {
        return ApplicationModule.INSTANCE.provideNassLlmMode(nowChat);
    }
}
