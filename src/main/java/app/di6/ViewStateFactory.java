/*
 * Dagger factory that produces ThemeColors from a ThemeColorsState. get() pulls a state from its
 * provider and passes it, with the AppModule, to provideViewState. provideViewState calls the
 * module's themeColors method and throws on null. The component caches the resulting colors for
 * its lifetime.
 */
package app.di6;

import app.model.ThemeColors;
import app.model.ThemeColorsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

 public final class ViewStateFactory implements Factory<ThemeColors> {
  private final AppModule module;

  private final Provider<ThemeColorsState> stateProvider;

  public ViewStateFactory(AppModule module, Provider<ThemeColorsState> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public ThemeColors get() {
    return provideViewState(module, stateProvider.get());
  }

  public static ViewStateFactory create(AppModule module,
      Provider<ThemeColorsState> stateProvider) {
    return new ViewStateFactory(module, stateProvider);
  }

  public static ThemeColors provideViewState(AppModule instance, ThemeColorsState state) {
    return Preconditions.checkNotNullFromProvides(instance.themeColors(state));
  }
}
