/*
 * Dagger factory that turns a ThemeColors provider into a ThemeColorsRepository. create and
 * newInstance give callers a static entry point for each step.
 */
package app.model;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ThemeColorsRepository around the default colours, through its injecting constructor.
 */
public final class ThemeColorsRepositoryFactory implements Factory<ThemeColorsRepository> {
  private final Provider<ThemeColors> defaultThemeColorsProvider;

  public ThemeColorsRepositoryFactory(Provider<ThemeColors> defaultThemeColorsProvider) {
    this.defaultThemeColorsProvider = defaultThemeColorsProvider;
  }

  /**
   * The provider is asked again on every call and nothing is kept, so each get() yields a new
   * repository.
   */
  @Override
  public ThemeColorsRepository get() {
    return newInstance(defaultThemeColorsProvider.get());
  }

  public static ThemeColorsRepositoryFactory create(Provider<ThemeColors> defaultThemeColorsProvider) {
    return new ThemeColorsRepositoryFactory(defaultThemeColorsProvider);
  }

  public static ThemeColorsRepository newInstance(ThemeColors defaultThemeColors) {
    return new ThemeColorsRepository(defaultThemeColors);
  }
}
