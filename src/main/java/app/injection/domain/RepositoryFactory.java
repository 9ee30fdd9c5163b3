/*
 * Builds a SubRangeFactory around a ThemeColors value. get asks the stored provider for the colors
 * and passes them to newInstance, so each get call constructs a new SubRangeFactory.
 */
package app.injection.domain;

import app.model.ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<SubRangeFactory> {
  private final Provider<ThemeColors> themeColorsProvider;

  public RepositoryFactory(Provider<ThemeColors> themeColorsProvider) {
    this.themeColorsProvider = themeColorsProvider;
  }

  public static RepositoryFactory create(Provider<ThemeColors> themeColorsProvider) {
    return new RepositoryFactory(themeColorsProvider);
  }

  public static SubRangeFactory newInstance(ThemeColors themeColors) {
    return new SubRangeFactory(themeColors);
  }

  @Override
  public SubRangeFactory get() {
    return newInstance(themeColorsProvider.get());
  }
}
