/*
 * Supplies a configured Picasso by resolving an Android Context, an OkHttpClient and a Picasso
 * Cache, then passing them to NetModule.Companion.provideConfiguredPicasso. The fields hold
 * providers rather than values, so nothing is resolved until get runs. Both create overloads
 * produce the same factory, and the javax variant wraps each provider first. The static
 * provideConfiguredPicasso performs the construction and null check for callers that hold the
 * three values directly.
 */
package com.zennetec.nowchat.di;

import android.content.Context;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class NetModule_Companion_ProvideConfiguredPicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Cache> picassoCacheProvider;

  /**
   * Only stores the providers, so creating the factory does not create a Context, client or cache.
   */
  public NetModule_Companion_ProvideConfiguredPicassoFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Cache> picassoCacheProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.picassoCacheProvider = picassoCacheProvider;
  }

  @Override
  public Picasso get() {
    // Each get resolves all three dependencies and calls the module method again; the argument
    // order must stay context, client, cache to match provideConfiguredPicasso.
    return provideConfiguredPicasso(contextProvider.get(), okHttpClientProvider.get(), picassoCacheProvider.get());
  }

  public static NetModule_Companion_ProvideConfiguredPicassoFactory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Cache> picassoCacheProvider) {
    return new NetModule_Companion_ProvideConfiguredPicassoFactory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(picassoCacheProvider));
  }

  public static NetModule_Companion_ProvideConfiguredPicassoFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cache> picassoCacheProvider) {
    return new NetModule_Companion_ProvideConfiguredPicassoFactory(contextProvider, okHttpClientProvider, picassoCacheProvider);
  }

  public static Picasso provideConfiguredPicasso(Context context, OkHttpClient okHttpClient,
      Cache picassoCache) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of injecting a null Picasso.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideConfiguredPicasso(context, okHttpClient, picassoCache));
  }
}
