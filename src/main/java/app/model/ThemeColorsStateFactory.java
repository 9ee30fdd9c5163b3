/*
 * Dagger factory that pairs a Context provider with ThemeColorsState. get() and the static
 * newInstance build the state the same way.
 */
package app.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ThemeColorsState from the context on each get().
 */
public final class ThemeColorsStateFactory implements Factory<ThemeColorsState> {
  private final Provider<Context> contextProvider;

  public ThemeColorsStateFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeColorsState get() {
    return newInstance(contextProvider.get());
  }

  public static ThemeColorsStateFactory create(Provider<Context> contextProvider) {
    return new ThemeColorsStateFactory(contextProvider);
  }

  /**
   * The state reads its resource colours through this context on each property access, so the
   * context's resources and night mode decide the values.
   */
  public static ThemeColorsState newInstance(Context context) {
    return new ThemeColorsState(context);
  }
}
