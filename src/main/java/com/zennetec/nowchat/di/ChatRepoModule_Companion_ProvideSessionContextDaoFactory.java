/*
 * Supplies a SessionContextDao by reading the ChatDatabase from its provider and passing it to
 * ChatRepoModule.Companion.provideSessionContextDao. The database is resolved anew on each get
 * call and the DAO is derived from it; nothing is held between calls.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_ProvideSessionContextDaoFactory implements Factory<SessionContextDao> {
    /**
     * Source of the database each SessionContextDao is taken from.
     */
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideSessionContextDaoFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public SessionContextDao get() {
        // The database is read first, then passed to the module, on every call.
        return provideSessionContextDao(chatDatabaseProvider.get());
    }

    public static ChatRepoModule_Companion_ProvideSessionContextDaoFactory create(javax.inject.Provider<ChatDatabase> chatDatabaseProvider) {
        // A javax.inject provider is adapted with Providers.asDaggerProvider before it is stored.
        return new ChatRepoModule_Companion_ProvideSessionContextDaoFactory(Providers.asDaggerProvider(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideSessionContextDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideSessionContextDaoFactory(chatDatabaseProvider);
    }

    public static SessionContextDao provideSessionContextDao(ChatDatabase chatDatabase) {
        // A null DAO from the module ends in a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideSessionContextDao(chatDatabase));
    }
}
