/*
 * Supplies a RichControlHandler as an IncomingMessageHandler. The concrete handler is pulled from
 * its provider and handed to the chat service module, and the module's return value is
 * null-checked before it is injected.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideRichControlMessageHandlerFactory implements Factory<IncomingMessageHandler> {
    /**
     * Holds the dagger Provider for the concrete handler; it is read on each get() and never
     * cached here.
     */
    private final Provider<RichControlHandler> richControlHandlerProvider;

    public ChatServiceModule_ProvideRichControlMessageHandlerFactory(
            Provider<RichControlHandler> richControlHandlerProvider) {
        this.richControlHandlerProvider = richControlHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        return provideRichControlMessageHandler(richControlHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideRichControlMessageHandlerFactory create(
            javax.inject.Provider<RichControlHandler> richControlHandlerProvider) {
        return new ChatServiceModule_ProvideRichControlMessageHandlerFactory(Providers.asDaggerProvider(richControlHandlerProvider));
    }

    /**
     * Chosen over the javax overload whenever the caller already holds a dagger Provider.
     */
    public static ChatServiceModule_ProvideRichControlMessageHandlerFactory create(
            Provider<RichControlHandler> richControlHandlerProvider) {
        return new ChatServiceModule_ProvideRichControlMessageHandlerFactory(richControlHandlerProvider);
    }

    public static IncomingMessageHandler provideRichControlMessageHandler(
            RichControlHandler richControlHandler) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // injection fails at this point instead of later.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideRichControlMessageHandler(richControlHandler));
    }
}
