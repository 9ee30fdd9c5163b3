/*
 * Supplies a ChatAgentStateRepository from
 * ChatServiceModule.INSTANCE.provideChatAgentStateRepository. With no inputs, one shared factory
 * serves all callers, though every get call still runs the module method.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceModule_ProvideChatAgentStateRepositoryFactory implements Factory<ChatAgentStateRepository> {
    @Override
    public ChatAgentStateRepository get() {
        return provideChatAgentStateRepository();
    }

    public static ChatServiceModule_ProvideChatAgentStateRepositoryFactory create() {
        // Always returns the same holder instance.
        return ChatServiceModule_ProvideChatAgentStateRepositoryFactory.InstanceHolder.INSTANCE;
    }

    public static ChatAgentStateRepository provideChatAgentStateRepository() {
        // A null repository from the module raises a NullPointerException.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideChatAgentStateRepository());
    }

    /**
     * The JVM initializes this holder once, on first access from create, so the factory is built
     * lazily.
     */
    private static final class InstanceHolder {
        static final ChatServiceModule_ProvideChatAgentStateRepositoryFactory INSTANCE = new ChatServiceModule_ProvideChatAgentStateRepositoryFactory();
    }
}
