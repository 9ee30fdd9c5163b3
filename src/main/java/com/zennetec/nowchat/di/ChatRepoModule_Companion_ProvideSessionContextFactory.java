/*
 * Supplies a SessionContext by reading the ChatDatabase from its provider and passing it to
 * ChatRepoModule.Companion.provideSessionContext. The context is built from the database, not from
 * a DAO, and each get call repeats both steps since this factory caches nothing.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_ProvideSessionContextFactory implements Factory<SessionContext> {
    /**
     * Database source, read once for every SessionContext request.
     */
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideSessionContextFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public SessionContext get() {
        // The database is resolved before the module method runs.
        return provideSessionContext(chatDatabaseProvider.get());
    }

    public static ChatRepoModule_Companion_ProvideSessionContextFactory create(javax.inject.Provider<ChatDatabase> chatDatabaseProvider) {
        // Adapts a javax.inject provider so the field holds the dagger.internal type.
        return new ChatRepoModule_Companion_ProvideSessionContextFactory(Providers.asDaggerProvider(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideSessionContextFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideSessionContextFactory(chatDatabaseProvider);
    }

    public static SessionContext provideSessionContext(ChatDatabase chatDatabase) {
        // Rejects a null SessionContext from the module with a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideSessionContext(chatDatabase));
    }
}
