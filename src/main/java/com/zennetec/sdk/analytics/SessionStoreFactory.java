/*
 * Dagger factory for AppScopeResolver: get resolves a Gson instance and a MetadataRepository and
 * hands them to the static provide, which creates a new resolver on every call.
 */
package com.zennetec.sdk.analytics;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import metadata.MetadataRepository;

public final class SessionStoreFactory implements Factory<AppScopeResolver> {
  private final Provider<Gson> gsonProvider;
  private final Provider<MetadataRepository> storageProvider;

  public SessionStoreFactory(final Provider<Gson> gsonProvider,
      final Provider<MetadataRepository> storageProvider) {
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
  }

  public static SessionStoreFactory create(final Provider<Gson> gsonProvider,
      final Provider<MetadataRepository> storageProvider) {
    return new SessionStoreFactory(gsonProvider, storageProvider);
  }

  public static AppScopeResolver provide(final Gson gson, final MetadataRepository storage) {
    return new AppScopeResolver(gson, storage);
  }

  @Override
  public AppScopeResolver get() {
    // Both dependencies are fetched when get is called, so a failure in either provider surfaces
    // here rather than when the factory is created.
    return provide(gsonProvider.get(), storageProvider.get());
  }
}
