/*
 * Static helper that derives ThemeColors from a repository through the module's
 * themeColorsFromRepository method, throwing on a null result; only this static method is used.
 */
package app.di6;

import app.model.ThemeColors;
import app.model.ThemeColorsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

 public abstract class ViewStateFromResultFactory implements Factory<ThemeColors> {
  public static ThemeColors provideViewState(AppModule instance,
      ThemeColorsRepository result) {
    return Preconditions.checkNotNullFromProvides(instance.themeColorsFromRepository(result));
  }
}
