package com.zennetec.mobilesky.utils;

import app.injection.ui.DebugPreferences;
import di.session.ThemeRepository;
import ew.e_2;
import ew.k_2;

/**
 * Provider-style factory; every get() builds a new ThemeService from the current values of both
 * providers.
 */
public final class ThemeServiceFactory implements e_2<ThemeService> {
  private final k_2<DebugPreferences> debugPreferencesProvider;

  private final k_2<ThemeRepository> themeRepositoryProvider;

  public ThemeServiceFactory(k_2<DebugPreferences> debugPreferencesProvider,
      k_2<ThemeRepository> themeRepositoryProvider) {
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public ThemeService get() {
    // Providers are resolved on each call, not at construction.
    return newInstance(debugPreferencesProvider.get(), themeRepositoryProvider.get());
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static ThemeServiceFactory create(k_2<DebugPreferences> debugPreferencesProvider,
      k_2<ThemeRepository> themeRepositoryProvider) {
    return new ThemeServiceFactory(debugPreferencesProvider, themeRepositoryProvider);
  }

  /**
   * Builds the service directly without going through providers.
   */
  public static ThemeService newInstance(DebugPreferences debugPreferences,
      ThemeRepository themeRepository) {
    return new ThemeService(debugPreferences, themeRepository);
  }
}
