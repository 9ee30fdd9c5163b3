/*
 * Exposes a StreamingMessageHandler as an IncomingMessageHandler by resolving it from its provider
 * and passing it through the chat service module. The module's result is checked for null before
 * it is returned.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideStreamingMessageHandlerFactory implements Factory<IncomingMessageHandler> {
    /**
     * The only state of the factory; it is set once in the constructor and read on every get().
     */
    private final Provider<StreamingMessageHandler> streamingMessageHandlerProvider;

    public ChatServiceModule_ProvideStreamingMessageHandlerFactory(
            Provider<StreamingMessageHandler> streamingMessageHandlerProvider) {
        this.streamingMessageHandlerProvider = streamingMessageHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // Because the provider is resolved here rather than passed on, the module receives a ready
        // handler instance.
        return provideStreamingMessageHandler(streamingMessageHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideStreamingMessageHandlerFactory create(
            javax.inject.Provider<StreamingMessageHandler> streamingMessageHandlerProvider) {
        return new ChatServiceModule_ProvideStreamingMessageHandlerFactory(Providers.asDaggerProvider(streamingMessageHandlerProvider));
    }

    public static ChatServiceModule_ProvideStreamingMessageHandlerFactory create(
            Provider<StreamingMessageHandler> streamingMessageHandlerProvider) {
        return new ChatServiceModule_ProvideStreamingMessageHandlerFactory(streamingMessageHandlerProvider);
    }

    public static IncomingMessageHandler provideStreamingMessageHandler(
            StreamingMessageHandler streamingMessageHandler) {
        // A null from the module makes checkNotNull throw NullPointerException, which stops
        // injection at this binding.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideStreamingMessageHandler(streamingMessageHandler));
    }
}
