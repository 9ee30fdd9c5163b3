/*
 * Binds an IncomingMessageHandler by reading an AuxiliaryMessageHandler from its provider and
 * passing it to ChatServiceModule.INSTANCE.provideAuxiliaryMessageHandler. The concrete auxiliary
 * handler goes in and the general IncomingMessageHandler type comes out, so callers of this
 * binding depend only on that interface. Every get call resolves the auxiliary handler again and
 * calls the module again, since nothing is stored.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory implements Factory<IncomingMessageHandler> {
    /**
     * Supplies the concrete auxiliary handler that the module returns as an
     * IncomingMessageHandler.
     */
    private final Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider;

    public ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory(
            Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider) {
        this.auxiliaryMessageHandlerProvider = auxiliaryMessageHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // The auxiliary handler is requested at call time, after construction, on every call.
        return provideAuxiliaryMessageHandler(auxiliaryMessageHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory create(javax.inject.Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider) {
        // Adapts a javax.inject provider with Providers.asDaggerProvider before it is stored.
        return new ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory(Providers.asDaggerProvider(auxiliaryMessageHandlerProvider));
    }

    public static ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory create(Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider) {
        return new ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory(auxiliaryMessageHandlerProvider);
    }

    public static IncomingMessageHandler provideAuxiliaryMessageHandler(AuxiliaryMessageHandler auxiliaryMessageHandler) {
        // Calls the module through its INSTANCE field; a null result ends in a
        // NullPointerException.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideAuxiliaryMessageHandler(auxiliaryMessageHandler));
    }
}
