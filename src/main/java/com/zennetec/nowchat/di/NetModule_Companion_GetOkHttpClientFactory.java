/*
 * Obtains an OkHttpClient by resolving an OkHttpClientProvider and handing it to the network
 * module's companion, whose result must be non-null.
 */
package com.zennetec.nowchat.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the OkHttpClient built by the client provider.
 */
public final class NetModule_Companion_GetOkHttpClientFactory implements Factory<OkHttpClient> {
    /**
     * Holds the dagger Provider of the client provider; it is read on every get(), so this factory
     * caches no client.
     */
    private final Provider<OkHttpClientProvider> clientProvider;

    public NetModule_Companion_GetOkHttpClientFactory(Provider<OkHttpClientProvider> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public OkHttpClient get() {
        return getOkHttpClient(clientProvider.get());
    }

    public static NetModule_Companion_GetOkHttpClientFactory create(
            javax.inject.Provider<OkHttpClientProvider> clientProvider) {
        // Wraps the javax Provider so both create overloads store the dagger Provider type.
        return new NetModule_Companion_GetOkHttpClientFactory(Providers.asDaggerProvider(clientProvider));
    }

    public static NetModule_Companion_GetOkHttpClientFactory create(
            Provider<OkHttpClientProvider> clientProvider) {
        return new NetModule_Companion_GetOkHttpClientFactory(clientProvider);
    }

    public static OkHttpClient getOkHttpClient(OkHttpClientProvider okHttpClientProvider) {
        // A null client from the companion makes Preconditions.checkNotNull throw
        // NullPointerException instead of returning.
        return Preconditions.checkNotNull(NetModule.Companion.getOkHttpClient(okHttpClientProvider));
    }
}
