/*
 * Supplies a SettingsLanguageViewHolderBinder through Dagger's Factory interface. get pulls the
 * theme-color LiveData and the LanguageBinder from their providers and passes both to
 * SettingsModule.INSTANCE.provideLanguageSettings. The static create and provideMapController let
 * callers build the factory or call the module directly.
 */
package app.mapprovider;

import androidx.lifecycle.LiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.ThemeColors;

import settings.language.LanguageBinder;
import settings.language.SettingsLanguageViewHolderBinder;

public final class MapControllerFactory implements Factory<SettingsLanguageViewHolderBinder> {
  private final dagger.internal.Provider<LiveData<ThemeColors>> themeColorsProvider;

  private final dagger.internal.Provider<LanguageBinder> languageBinderProvider;

  public MapControllerFactory(dagger.internal.Provider<LiveData<ThemeColors>> themeColorsProvider,
      dagger.internal.Provider<LanguageBinder> languageBinderProvider) {
    this.themeColorsProvider = themeColorsProvider;
    this.languageBinderProvider = languageBinderProvider;
  }

  @Override
  public SettingsLanguageViewHolderBinder get() {
    return provideMapController(themeColorsProvider.get(), languageBinderProvider.get());
  }

  public static MapControllerFactory create(dagger.internal.Provider<LiveData<ThemeColors>> themeColorsProvider,
      dagger.internal.Provider<LanguageBinder> languageBinderProvider) {
    return new MapControllerFactory(themeColorsProvider, languageBinderProvider);
  }

  public static SettingsLanguageViewHolderBinder provideMapController(LiveData<ThemeColors> themeColors,
      LanguageBinder languageBinder) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. Nothing is
    // cached, so every get asks the providers and the module again.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideLanguageSettings(themeColors, languageBinder));
  }
}
