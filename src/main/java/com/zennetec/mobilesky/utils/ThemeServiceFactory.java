/*
 * Builds ThemeService objects for dependency injection from a DebugPreferences provider and a
 * ThemeRepository provider. The constructor and create() only store the providers. Each get()
 * resolves both and passes them to newInstance, returning a new ThemeService every time.
 */
package com.zennetec.mobilesky.utils;

import app.injection.ui.DebugPreferences;
import di.session.ThemeRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeServiceFactory implements Factory<ThemeService> {
  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  public ThemeServiceFactory(Provider<DebugPreferences> debugPreferencesProvider,
      Provider<ThemeRepository> themeRepositoryProvider) {
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public ThemeService get() {
    // Both values are fetched at call time, so a change in what the providers return affects only
    // services built afterwards.
    return newInstance(debugPreferencesProvider.get(), themeRepositoryProvider.get());
  }

  public static ThemeServiceFactory create(Provider<DebugPreferences> debugPreferencesProvider,
      Provider<ThemeRepository> themeRepositoryProvider) {
    return new ThemeServiceFactory(debugPreferencesProvider, themeRepositoryProvider);
  }

  public static ThemeService newInstance(DebugPreferences debugPreferences,
      ThemeRepository themeRepository) {
    return new ThemeService(debugPreferences, themeRepository);
  }
}
