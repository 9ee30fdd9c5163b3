/*
 * Builds a map keyed by MessageType whose values are String-to-Object maps, by giving the chat
 * service module an AssetManager and a JSON adapter, both taken from providers on each get(). The
 * module's result goes through Preconditions.checkNotNull, so a null map throws
 * NullPointerException rather than being injected.
 */
package com.zennetec.nowchat.di;

import android.content.res.AssetManager;

import com.zennetec.nowchat.network.MessageType;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class ChatServiceModule_ProvideMessageTemplateMapFactory implements Factory<Map<MessageType, Map<String, Object>>> {
    private final Provider<AssetManager> assetManagerProvider;

    private final Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider;

    public ChatServiceModule_ProvideMessageTemplateMapFactory(Provider<AssetManager> assetManagerProvider,
                                                              Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
        this.assetManagerProvider = assetManagerProvider;
        this.jsonAdapterProvider = jsonAdapterProvider;
    }

    @Override
    public Map<MessageType, Map<String, Object>> get() {
        // Java evaluates arguments left to right, so the AssetManager provider is queried before
        // the adapter provider; if the first lookup throws, the second is never resolved.
        return provideMessageTemplateMap(assetManagerProvider.get(), jsonAdapterProvider.get());
    }

    public static ChatServiceModule_ProvideMessageTemplateMapFactory create(
            javax.inject.Provider<AssetManager> assetManagerProvider,
            javax.inject.Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
        // Each of the two javax providers is wrapped separately, and the argument order here must
        // match the constructor's order: asset manager first, then adapter.
        return new ChatServiceModule_ProvideMessageTemplateMapFactory(Providers.asDaggerProvider(assetManagerProvider), Providers.asDaggerProvider(jsonAdapterProvider));
    }

    public static ChatServiceModule_ProvideMessageTemplateMapFactory create(
            Provider<AssetManager> assetManagerProvider,
            Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
        return new ChatServiceModule_ProvideMessageTemplateMapFactory(assetManagerProvider, jsonAdapterProvider);
    }

    public static Map<MessageType, Map<String, Object>> provideMessageTemplateMap(
            AssetManager assetManager, JsonAdapter<Map<String, Object>> jsonAdapter) {
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideMessageTemplateMap(assetManager, jsonAdapter));
    }
}
