/*
 * Supplies the ChatDatabase by reading a Context from the held provider and handing it to
 * ChatRepoModule.Companion.getChatRoomDatabase. This factory keeps no database, so whether
 * repeated get calls share one instance depends only on what the module method returns.
 */
package com.zennetec.nowchat.di;

import android.content.Context;

import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_GetChatRoomDatabaseFactory implements Factory<ChatDatabase> {
    private final Provider<Context> contextProvider;

    public ChatRepoModule_Companion_GetChatRoomDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ChatDatabase get() {
        // The Context is requested on every call, after construction.
        return getChatRoomDatabase(contextProvider.get());
    }

    public static ChatRepoModule_Companion_GetChatRoomDatabaseFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ChatRepoModule_Companion_GetChatRoomDatabaseFactory(Providers.asDaggerProvider(contextProvider));
    }

    public static ChatRepoModule_Companion_GetChatRoomDatabaseFactory create(Provider<Context> contextProvider) {
        return new ChatRepoModule_Companion_GetChatRoomDatabaseFactory(contextProvider);
    }

    public static ChatDatabase getChatRoomDatabase(Context context) {
        // A null database from the module ends in a NullPointerException rather than a null
        // binding.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.getChatRoomDatabase(context));
    }
}
