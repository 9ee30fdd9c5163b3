/*
 * Supplies a ConversationItemDao by reading the ChatDatabase from its provider and passing it to
 * ChatRepoModule.Companion.provideConversationItemDao. Each get call resolves the database again
 * and derives a DAO from it; this factory stores neither value.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationItemDao;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_ProvideConversationItemDaoFactory implements Factory<ConversationItemDao> {
    /**
     * Supplies the database instance from which each ConversationItemDao is obtained.
     */
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideConversationItemDaoFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public ConversationItemDao get() {
        // The database is obtained first, then turned into the DAO, in that order on every call.
        return provideConversationItemDao(chatDatabaseProvider.get());
    }

    public static ChatRepoModule_Companion_ProvideConversationItemDaoFactory create(javax.inject.Provider<ChatDatabase> chatDatabaseProvider) {
        // A javax.inject provider is wrapped by Providers.asDaggerProvider so it matches the field
        // type.
        return new ChatRepoModule_Companion_ProvideConversationItemDaoFactory(Providers.asDaggerProvider(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideConversationItemDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideConversationItemDaoFactory(chatDatabaseProvider);
    }

    public static ConversationItemDao provideConversationItemDao(ChatDatabase chatDatabase) {
        // Rejects a null DAO with a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideConversationItemDao(chatDatabase));
    }
}
