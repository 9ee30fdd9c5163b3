package com.zennetec.sdk.analytics;

import ew.e_2;

/**
 * Factory for AnalyticsPreferences that builds a new instance on each get() call. It exists so
 * that code in other packages can reach the package-private constructor.
 */
public final class AnalyticsPreferencesFactory implements e_2<AnalyticsPreferences> {

  private final ew.k_2<com.zennetec.storage.SharedPreferenceProvider> sharedPreferenceProviderProvider;
  private final ew.k_2<String> preferenceUserNameProvider;

  public AnalyticsPreferencesFactory(ew.k_2<com.zennetec.storage.SharedPreferenceProvider> sharedPreferenceProviderProvider, ew.k_2<String> preferenceUserNameProvider) {
    this.sharedPreferenceProviderProvider = sharedPreferenceProviderProvider;
    this.preferenceUserNameProvider = preferenceUserNameProvider;
  }

  public static AnalyticsPreferencesFactory create(ew.k_2<com.zennetec.storage.SharedPreferenceProvider> sharedPreferenceProviderProvider, ew.k_2<String> preferenceUserNameProvider) {
    return new AnalyticsPreferencesFactory(sharedPreferenceProviderProvider, preferenceUserNameProvider);
  }

  /**
   * Resolves nothing itself. The caller supplies the preference provider and the user name, which
   * together decide the storage scope.
   */
  public static AnalyticsPreferences newInstance(com.zennetec.storage.SharedPreferenceProvider sharedPreferenceProvider, String preferenceUserName) {
    return new AnalyticsPreferences(sharedPreferenceProvider, preferenceUserName);
  }

  @Override
  public AnalyticsPreferences get() {
    return newInstance(sharedPreferenceProviderProvider.get(), preferenceUserNameProvider.get());
  }
}
