/*
 * Supplies an Executor from ChatRepoModule.Companion.providesExecutor; having no inputs, the
 * factory is one shared object.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ChatRepoModule_Companion_ProvidesExecutorFactory implements Factory<Executor> {
    @Override
    public Executor get() {
        return providesExecutor();
    }

    public static ChatRepoModule_Companion_ProvidesExecutorFactory create() {
        // Every call returns the same holder instance.
        return ChatRepoModule_Companion_ProvidesExecutorFactory.InstanceHolder.INSTANCE;
    }

    public static Executor providesExecutor() {
        // A null Executor from the module raises a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.providesExecutor());
    }

    /**
     * The JVM initializes this holder once, on first access from create, so the factory is built
     * lazily.
     */
    private static final class InstanceHolder {
        static final ChatRepoModule_Companion_ProvidesExecutorFactory INSTANCE = new ChatRepoModule_Companion_ProvidesExecutorFactory();
    }
}
