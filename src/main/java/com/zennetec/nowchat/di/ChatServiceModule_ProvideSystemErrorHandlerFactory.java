/*
 * Provides a SystemErrorHandler under the IncomingMessageHandler type. Each get() resolves the
 * handler, asks the chat service module for the value to bind, and rejects a null result via
 * Preconditions.checkNotNull.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvideSystemErrorHandlerFactory implements Factory<IncomingMessageHandler> {
    private final Provider<SystemErrorHandler> systemErrorHandlerProvider;

    public ChatServiceModule_ProvideSystemErrorHandlerFactory(
            Provider<SystemErrorHandler> systemErrorHandlerProvider) {
        this.systemErrorHandlerProvider = systemErrorHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // No handler is cached; repeated get() calls repeat both the provider lookup and the
        // module call.
        return provideSystemErrorHandler(systemErrorHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideSystemErrorHandlerFactory create(
            javax.inject.Provider<SystemErrorHandler> systemErrorHandlerProvider) {
        // The javax argument is wrapped before storage because the field holds the dagger Provider
        // type.
        return new ChatServiceModule_ProvideSystemErrorHandlerFactory(Providers.asDaggerProvider(systemErrorHandlerProvider));
    }

    /**
     * Java selects this overload when given a dagger Provider, since that type is more specific
     * than javax.inject.Provider.
     */
    public static ChatServiceModule_ProvideSystemErrorHandlerFactory create(
            Provider<SystemErrorHandler> systemErrorHandlerProvider) {
        return new ChatServiceModule_ProvideSystemErrorHandlerFactory(systemErrorHandlerProvider);
    }

    public static IncomingMessageHandler provideSystemErrorHandler(
            SystemErrorHandler systemErrorHandler) {
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideSystemErrorHandler(systemErrorHandler));
    }
}
