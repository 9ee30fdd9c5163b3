/*
 * Creates ThemeColorsImpl objects, each built around the ThemingManager that the provider returns
 * at the time of the get() call.
 */
package com.zennetec.nowchat.models;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThemeColorsImpl_Factory implements Factory<ThemeColorsImpl> {
  private final Provider<ThemingManager> themingManagerProvider;

  public ThemeColorsImpl_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public ThemeColorsImpl get() {
    // A new ThemeColorsImpl comes back on each call; whether the ThemingManager is shared across
    // them depends on the provider passed in.
    return newInstance(themingManagerProvider.get());
  }

  /**
   * javax.inject providers are wrapped with Providers.asDaggerProvider first.
   */
  public static ThemeColorsImpl_Factory create(
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    return new ThemeColorsImpl_Factory(Providers.asDaggerProvider(themingManagerProvider));
  }

  public static ThemeColorsImpl_Factory create(Provider<ThemingManager> themingManagerProvider) {
    return new ThemeColorsImpl_Factory(themingManagerProvider);
  }

  public static ThemeColorsImpl newInstance(ThemingManager themingManager) {
    return new ThemeColorsImpl(themingManager);
  }
}
