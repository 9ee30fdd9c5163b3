package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;

import injection.Factory;
import injection.Preconditions;
import injection.Provider;
import injection.ProviderAdapters;

/**
 * Exposes the set-top action handler under the common IncomingMessageHandler type.
 */
public final class ChatServiceModule_ProvideSetTopActionHandlerFactory implements Factory<IncomingMessageHandler> {
    private final Provider<SetTopActionHandler> setTopActionHandlerProvider;

    public ChatServiceModule_ProvideSetTopActionHandlerFactory(
            Provider<SetTopActionHandler> setTopActionHandlerProvider) {
        this.setTopActionHandlerProvider = setTopActionHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // Resolved freshly on each get(); any sharing comes from how the provider is scoped.
        return provideSetTopActionHandler(setTopActionHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideSetTopActionHandlerFactory create(
            provision.InstanceProvider<SetTopActionHandler> setTopActionHandlerProvider) {
        return new ChatServiceModule_ProvideSetTopActionHandlerFactory(ProviderAdapters.asProvider(setTopActionHandlerProvider));
    }

    public static ChatServiceModule_ProvideSetTopActionHandlerFactory create(
            Provider<SetTopActionHandler> setTopActionHandlerProvider) {
        return new ChatServiceModule_ProvideSetTopActionHandlerFactory(setTopActionHandlerProvider);
    }

    /**
     * Static form taking an already built handler.
     */
    public static IncomingMessageHandler provideSetTopActionHandler(
            SetTopActionHandler setTopActionHandler) {
        // Rejects a null handler at injection time rather than on the first message.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideSetTopActionHandler(setTopActionHandler));
    }
}
