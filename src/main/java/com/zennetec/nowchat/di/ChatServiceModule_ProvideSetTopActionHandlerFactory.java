/*
 * Supplies a SetTopActionHandler typed as IncomingMessageHandler. get() resolves the concrete
 * handler and passes it to the chat service module, whose result must be non-null or
 * Preconditions.checkNotNull throws.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideSetTopActionHandlerFactory implements Factory<IncomingMessageHandler> {
    private final Provider<SetTopActionHandler> setTopActionHandlerProvider;

    public ChatServiceModule_ProvideSetTopActionHandlerFactory(
            Provider<SetTopActionHandler> setTopActionHandlerProvider) {
        this.setTopActionHandlerProvider = setTopActionHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // A fresh provider lookup and module call happen on each get(); this class holds only the
        // provider, not a handler.
        return provideSetTopActionHandler(setTopActionHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideSetTopActionHandlerFactory create(
            javax.inject.Provider<SetTopActionHandler> setTopActionHandlerProvider) {
        // Providers.asDaggerProvider adapts the javax type, so both create overloads reach the one
        // constructor.
        return new ChatServiceModule_ProvideSetTopActionHandlerFactory(Providers.asDaggerProvider(setTopActionHandlerProvider));
    }

    public static ChatServiceModule_ProvideSetTopActionHandlerFactory create(
            Provider<SetTopActionHandler> setTopActionHandlerProvider) {
        return new ChatServiceModule_ProvideSetTopActionHandlerFactory(setTopActionHandlerProvider);
    }

    /**
     * Static so it can be used without a factory instance; it takes the resolved handler, not its
     * provider.
     */
    public static IncomingMessageHandler provideSetTopActionHandler(
            SetTopActionHandler setTopActionHandler) {
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideSetTopActionHandler(setTopActionHandler));
    }
}
