package app.injection.domain;

import app.model.ThemeColors;

import ew.e_2;
import ew.k_2;

/**
 * The theme colors are read from their provider on each get(), not captured once at construction.
 */
public final class RepositoryFactory implements e_2<SubRangeFactory> {
  private final k_2<ThemeColors> themeColorsProvider;

  public RepositoryFactory(k_2<ThemeColors> themeColorsProvider) {
    this.themeColorsProvider = themeColorsProvider;
  }

  public static RepositoryFactory create(k_2<ThemeColors> themeColorsProvider) {
    return new RepositoryFactory(themeColorsProvider);
  }

  /**
   * Builds the sub-range factory from theme colors the caller has already resolved.
   */
  public static SubRangeFactory newInstance(ThemeColors themeColors) {
    return new SubRangeFactory(themeColors);
  }

  @Override
  public SubRangeFactory get() {
    return newInstance(themeColorsProvider.get());
  }
}
