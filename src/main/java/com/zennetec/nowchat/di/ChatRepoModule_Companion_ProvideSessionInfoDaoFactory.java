/*
 * Supplies a SessionInformationDao by reading the ChatDatabase from its provider and passing it to
 * ChatRepoModule.Companion.provideSessionInfoDao. Each get call resolves the database again and
 * derives the DAO, so no DAO outlives a call inside this factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_ProvideSessionInfoDaoFactory implements Factory<SessionInformationDao> {
    /**
     * Source of the database the SessionInformationDao is obtained from.
     */
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideSessionInfoDaoFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public SessionInformationDao get() {
        // The database comes first; the DAO is derived from it on every call.
        return provideSessionInfoDao(chatDatabaseProvider.get());
    }

    public static ChatRepoModule_Companion_ProvideSessionInfoDaoFactory create(javax.inject.Provider<ChatDatabase> chatDatabaseProvider) {
        // A javax.inject provider is wrapped by Providers.asDaggerProvider to fit the field type.
        return new ChatRepoModule_Companion_ProvideSessionInfoDaoFactory(Providers.asDaggerProvider(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideSessionInfoDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideSessionInfoDaoFactory(chatDatabaseProvider);
    }

    public static SessionInformationDao provideSessionInfoDao(ChatDatabase chatDatabase) {
        // A null DAO from the module raises a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideSessionInfoDao(chatDatabase));
    }
}
