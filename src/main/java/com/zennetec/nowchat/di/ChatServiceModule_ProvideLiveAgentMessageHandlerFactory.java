/*
 * Exposes a LiveAgentMessageHandler under the IncomingMessageHandler type. get() resolves the
 * concrete handler from its provider, passes it to the chat service module, and returns what the
 * module gives back. A null result is rejected by Preconditions.checkNotNull, which throws instead
 * of letting null be injected.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideLiveAgentMessageHandlerFactory implements Factory<IncomingMessageHandler> {
    private final Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

    public ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(
            Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
        this.liveAgentMessageHandlerProvider = liveAgentMessageHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // This factory keeps no instance; each get() asks the provider again and calls the module
        // again.
        return provideLiveAgentMessageHandler(liveAgentMessageHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideLiveAgentMessageHandlerFactory create(
            javax.inject.Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
        // Adapts a plain javax Provider into the dagger Provider type that the constructor stores.
        return new ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(Providers.asDaggerProvider(liveAgentMessageHandlerProvider));
    }

    public static ChatServiceModule_ProvideLiveAgentMessageHandlerFactory create(
            Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
        return new ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(liveAgentMessageHandlerProvider);
    }

    public static IncomingMessageHandler provideLiveAgentMessageHandler(
            LiveAgentMessageHandler liveAgentMessageHandler) {
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideLiveAgentMessageHandler(liveAgentMessageHandler));
    }
}
