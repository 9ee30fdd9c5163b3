/*
 * Builds the Retrofit binding by pulling a Moshi, a base URL string and an OkHttpClient from three
 * providers and passing them, in that order, to NetModule.Companion.getRetrofit. The javax create
 * overload wraps each provider with Providers.asDaggerProvider, and the Dagger overload stores
 * them as given. The static getRetrofit runs the same construction and null check for callers that
 * already hold the three values.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_Companion_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_Companion_GetRetrofitFactory(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // All three dependencies are resolved anew on each get call, in the order moshi, baseUrl,
    // client that getRetrofit's parameters expect.
    return getRetrofit(moshiProvider.get(), baseUrlProvider.get(), clientProvider.get());
  }

  public static NetModule_Companion_GetRetrofitFactory create(javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<OkHttpClient> clientProvider) {
    return new NetModule_Companion_GetRetrofitFactory(Providers.asDaggerProvider(moshiProvider),
        Providers.asDaggerProvider(baseUrlProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static NetModule_Companion_GetRetrofitFactory create(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_Companion_GetRetrofitFactory(moshiProvider, baseUrlProvider, clientProvider);
  }

  public static Retrofit getRetrofit(Moshi moshi, String baseUrl, OkHttpClient client) {
    // A null Retrofit from the module becomes a NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getRetrofit(moshi, baseUrl, client));
  }
}
