/*
 * Produces the device-id String from two inputs, SharedPreferences and a RandomUUIDProvider, both
 * taken fresh from their providers on each get() and passed to ApplicationModule.provideDeviceId.
 * Only the providers are stored, so this factory computes the id anew on every call.
 */
package com.zennetec.nowchat.di;

import android.content.SharedPreferences;

import com.zennetec.nowchat.helpers.RandomUUIDProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideDeviceIdFactory implements Factory<String> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RandomUUIDProvider> uuidProvider;

  public ApplicationModule_ProvideDeviceIdFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RandomUUIDProvider> uuidProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.uuidProvider = uuidProvider;
  }

  @Override
  public String get() {
    // Java evaluates arguments left to right, so the SharedPreferences provider is asked before
    // the UUID provider.
    return provideDeviceId(sharedPreferencesProvider.get(), uuidProvider.get());
  }

  public static ApplicationModule_ProvideDeviceIdFactory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<RandomUUIDProvider> uuidProvider) {
    // Each javax.inject provider is wrapped on its own with Providers.asDaggerProvider before
    // reaching the constructor.
    return new ApplicationModule_ProvideDeviceIdFactory(
        Providers.asDaggerProvider(sharedPreferencesProvider),
        Providers.asDaggerProvider(uuidProvider));
  }

  public static ApplicationModule_ProvideDeviceIdFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RandomUUIDProvider> uuidProvider) {
    return new ApplicationModule_ProvideDeviceIdFactory(sharedPreferencesProvider, uuidProvider);
  }

  public static String provideDeviceId(SharedPreferences sharedPreferences,
      RandomUUIDProvider uuid) {
    // The module's String must be non-null; a null throws NullPointerException instead of being
    // injected as the id.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDeviceId(sharedPreferences, uuid));
  }
}
