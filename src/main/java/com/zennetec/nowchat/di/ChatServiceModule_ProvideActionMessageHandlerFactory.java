/*
 * Binds an IncomingMessageHandler by reading an ActionMessageHandler from its provider and passing
 * it to ChatServiceModule.INSTANCE.provideActionMessageHandler. The concrete handler goes in and
 * the general IncomingMessageHandler type comes out, so dependents of this binding see only that
 * interface. Nothing is cached: every get call resolves the action handler and calls the module
 * anew.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatServiceModule_ProvideActionMessageHandlerFactory implements Factory<IncomingMessageHandler> {
    /**
     * Source of the concrete action handler that the module exposes as an IncomingMessageHandler.
     */
    private final Provider<ActionMessageHandler> actionMessageHandlerProvider;

    public ChatServiceModule_ProvideActionMessageHandlerFactory(
            Provider<ActionMessageHandler> actionMessageHandlerProvider) {
        this.actionMessageHandlerProvider = actionMessageHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // The action handler is read lazily, on each request.
        return provideActionMessageHandler(actionMessageHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideActionMessageHandlerFactory create(javax.inject.Provider<ActionMessageHandler> actionMessageHandlerProvider) {
        // A javax.inject provider is wrapped by Providers.asDaggerProvider so both overloads store
        // the same type.
        return new ChatServiceModule_ProvideActionMessageHandlerFactory(Providers.asDaggerProvider(actionMessageHandlerProvider));
    }

    public static ChatServiceModule_ProvideActionMessageHandlerFactory create(Provider<ActionMessageHandler> actionMessageHandlerProvider) {
        return new ChatServiceModule_ProvideActionMessageHandlerFactory(actionMessageHandlerProvider);
    }

    public static IncomingMessageHandler provideActionMessageHandler(ActionMessageHandler actionMessageHandler) {
        // A null handler from the module raises a NullPointerException rather than being bound.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideActionMessageHandler(actionMessageHandler));
    }
}
