/*
 * Supplies a ConversationDao by reading the ChatDatabase from its provider and passing it to
 * ChatRepoModule.Companion.provideConversationDao. The DAO always comes from the database, so the
 * database binding must resolve before a DAO can be returned, and nothing is cached between get
 * calls.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationDao;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_ProvideConversationDaoFactory implements Factory<ConversationDao> {
    /**
     * Database source, read once for every DAO request.
     */
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideConversationDaoFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public ConversationDao get() {
        return provideConversationDao(chatDatabaseProvider.get());
    }

    public static ChatRepoModule_Companion_ProvideConversationDaoFactory create(javax.inject.Provider<ChatDatabase> chatDatabaseProvider) {
        // Adapts a javax.inject provider to the dagger.internal type held in the field.
        return new ChatRepoModule_Companion_ProvideConversationDaoFactory(Providers.asDaggerProvider(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideConversationDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideConversationDaoFactory(chatDatabaseProvider);
    }

    public static ConversationDao provideConversationDao(ChatDatabase chatDatabase) {
        // A null DAO from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideConversationDao(chatDatabase));
    }
}
