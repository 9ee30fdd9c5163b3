/*
 * Supplies a SecureRandom from ChatRepoModule.Companion.provideRandom; with no inputs, one shared
 * factory object serves all callers.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.SecureRandom;

public final class ChatRepoModule_Companion_ProvideRandomFactory implements Factory<SecureRandom> {
    @Override
    public SecureRandom get() {
        return provideRandom();
    }

    public static ChatRepoModule_Companion_ProvideRandomFactory create() {
        // Always returns the same holder instance.
        return ChatRepoModule_Companion_ProvideRandomFactory.InstanceHolder.INSTANCE;
    }

    public static SecureRandom provideRandom() {
        // A null from the module raises a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideRandom());
    }

    /**
     * The JVM initializes this holder once, on first access from create, so the instance is built
     * lazily.
     */
    private static final class InstanceHolder {
        static final ChatRepoModule_Companion_ProvideRandomFactory INSTANCE = new ChatRepoModule_Companion_ProvideRandomFactory();
    }
}
