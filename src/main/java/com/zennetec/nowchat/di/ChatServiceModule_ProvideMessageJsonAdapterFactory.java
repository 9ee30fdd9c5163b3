/*
 * Builds a Moshi JsonAdapter for Map<String, Object> values by handing the Moshi instance from its
 * provider to the chat service module. A null adapter makes checkNotNull throw.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class ChatServiceModule_ProvideMessageJsonAdapterFactory implements Factory<JsonAdapter<Map<String, Object>>> {
    private final Provider<Moshi> moshiProvider;

    public ChatServiceModule_ProvideMessageJsonAdapterFactory(Provider<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    @Override
    public JsonAdapter<Map<String, Object>> get() {
        // Moshi is fetched from the provider on each get(), and a new module call follows; nothing
        // is memoised in this class.
        return provideMessageJsonAdapter(moshiProvider.get());
    }

    /**
     * The javax overload wraps its argument, so both create paths store the same dagger Provider
     * type.
     */
    public static ChatServiceModule_ProvideMessageJsonAdapterFactory create(javax.inject.Provider<Moshi> moshiProvider) {
        return new ChatServiceModule_ProvideMessageJsonAdapterFactory(Providers.asDaggerProvider(moshiProvider));
    }

    public static ChatServiceModule_ProvideMessageJsonAdapterFactory create(
            Provider<Moshi> moshiProvider) {
        return new ChatServiceModule_ProvideMessageJsonAdapterFactory(moshiProvider);
    }

    public static JsonAdapter<Map<String, Object>> provideMessageJsonAdapter(
            Moshi moshi) {
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideMessageJsonAdapter(moshi));
    }
}
