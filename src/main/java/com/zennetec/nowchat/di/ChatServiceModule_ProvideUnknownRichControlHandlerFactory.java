/*
 * Binds an UnknownRichControlHandler as an IncomingMessageHandler. get() resolves the concrete
 * handler from its provider and hands it to the chat service module. It returns the module's
 * result only after Preconditions.checkNotNull confirms the result is not null; otherwise a
 * NullPointerException is thrown.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideUnknownRichControlHandlerFactory implements Factory<IncomingMessageHandler> {
    /**
     * Read once per get(); the factory keeps no handler of its own between calls.
     */
    private final Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider;

    public ChatServiceModule_ProvideUnknownRichControlHandlerFactory(
            Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
        this.unknownRichControlHandlerProvider = unknownRichControlHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        return provideUnknownRichControlHandler(unknownRichControlHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideUnknownRichControlHandlerFactory create(
            javax.inject.Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
        // Wraps the javax Provider with Providers.asDaggerProvider so the constructor receives the
        // dagger type it stores.
        return new ChatServiceModule_ProvideUnknownRichControlHandlerFactory(Providers.asDaggerProvider(unknownRichControlHandlerProvider));
    }

    public static ChatServiceModule_ProvideUnknownRichControlHandlerFactory create(
            Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
        return new ChatServiceModule_ProvideUnknownRichControlHandlerFactory(unknownRichControlHandlerProvider);
    }

    /**
     * Takes the already resolved handler, so it can be called directly without building a factory.
     */
    public static IncomingMessageHandler provideUnknownRichControlHandler(
            UnknownRichControlHandler unknownRichControlHandler) {
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideUnknownRichControlHandler(unknownRichControlHandler));
    }
}
