/*
 * Builds a new AnalyticsPreferences on each get() from a SharedPreferenceProvider and a user-name
 * String, both taken from their providers at that moment. newInstance can call the package-private
 * constructor because this factory is in the same package.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

public final class AnalyticsPreferencesFactory implements Factory<AnalyticsPreferences> {

  private final dagger.internal.Provider<com.zennetec.storage.SharedPreferenceProvider> sharedPreferenceProviderProvider;
  private final dagger.internal.Provider<String> preferenceUserNameProvider;

  public AnalyticsPreferencesFactory(dagger.internal.Provider<com.zennetec.storage.SharedPreferenceProvider> sharedPreferenceProviderProvider, dagger.internal.Provider<String> preferenceUserNameProvider) {
    this.sharedPreferenceProviderProvider = sharedPreferenceProviderProvider;
    this.preferenceUserNameProvider = preferenceUserNameProvider;
  }

  public static AnalyticsPreferencesFactory create(dagger.internal.Provider<com.zennetec.storage.SharedPreferenceProvider> sharedPreferenceProviderProvider, dagger.internal.Provider<String> preferenceUserNameProvider) {
    return new AnalyticsPreferencesFactory(sharedPreferenceProviderProvider, preferenceUserNameProvider);
  }

  public static AnalyticsPreferences newInstance(com.zennetec.storage.SharedPreferenceProvider sharedPreferenceProvider, String preferenceUserName) {
    return new AnalyticsPreferences(sharedPreferenceProvider, preferenceUserName);
  }

  @Override
  public AnalyticsPreferences get() {
    // The user name is read again on each call, so a provider that now returns a different name
    // passes that name to the new preferences object.
    return newInstance(sharedPreferenceProviderProvider.get(), preferenceUserNameProvider.get());
  }
}
