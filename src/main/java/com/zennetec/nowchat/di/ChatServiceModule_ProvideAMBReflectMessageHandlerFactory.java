/*
 * Binds an IncomingMessageHandler by reading an AMBAckHandler from its provider and passing it to
 * ChatServiceModule.INSTANCE.provideAMBReflectMessageHandler. The result is exposed as the general
 * IncomingMessageHandler type, so dependents see only that interface. Each get call reads the ack
 * handler again and calls the module again; this factory caches nothing.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.AMBAckHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatServiceModule_ProvideAMBReflectMessageHandlerFactory implements Factory<IncomingMessageHandler> {
    /**
     * Supplies the ack handler the module turns into an IncomingMessageHandler.
     */
    private final Provider<AMBAckHandler> ackHandlerProvider;

    public ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(
            Provider<AMBAckHandler> ackHandlerProvider) {
        this.ackHandlerProvider = ackHandlerProvider;
    }

    @Override
    public IncomingMessageHandler get() {
        // The ack handler is resolved at request time, not at construction.
        return provideAMBReflectMessageHandler(ackHandlerProvider.get());
    }

    public static ChatServiceModule_ProvideAMBReflectMessageHandlerFactory create(javax.inject.Provider<AMBAckHandler> ackHandlerProvider) {
        // Adapts a javax.inject provider to the dagger.internal Provider held in the field.
        return new ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(Providers.asDaggerProvider(ackHandlerProvider));
    }

    public static ChatServiceModule_ProvideAMBReflectMessageHandlerFactory create(Provider<AMBAckHandler> ackHandlerProvider) {
        return new ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(ackHandlerProvider);
    }

    public static IncomingMessageHandler provideAMBReflectMessageHandler(AMBAckHandler ackHandler) {
        // Calls the module through its INSTANCE field; a null result raises a
        // NullPointerException.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideAMBReflectMessageHandler(ackHandler));
    }
}
