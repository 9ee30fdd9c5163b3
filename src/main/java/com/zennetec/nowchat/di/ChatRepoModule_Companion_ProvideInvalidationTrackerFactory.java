/*
 * Supplies Room's InvalidationTracker for the chat database by reading the ChatDatabase from its
 * provider and passing it to ChatRepoModule.Companion.provideInvalidationTracker. The tracker is
 * derived from the database on every get call, and this factory caches neither value.
 */
package com.zennetec.nowchat.di;

import androidx.room.InvalidationTracker;

import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_ProvideInvalidationTrackerFactory implements Factory<InvalidationTracker> {
    /**
     * Database source, resolved each time a tracker is requested.
     */
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideInvalidationTrackerFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public InvalidationTracker get() {
        // The database must resolve first; the tracker is taken from it.
        return provideInvalidationTracker(chatDatabaseProvider.get());
    }

    public static ChatRepoModule_Companion_ProvideInvalidationTrackerFactory create(javax.inject.Provider<ChatDatabase> chatDatabaseProvider) {
        // Adapts a javax.inject provider to the dagger.internal Provider stored in the field.
        return new ChatRepoModule_Companion_ProvideInvalidationTrackerFactory(Providers.asDaggerProvider(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideInvalidationTrackerFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideInvalidationTrackerFactory(chatDatabaseProvider);
    }

    public static InvalidationTracker provideInvalidationTracker(ChatDatabase chatDatabase) {
        // A null tracker from the module raises a NullPointerException instead of being bound.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideInvalidationTracker(chatDatabase));
    }
}
