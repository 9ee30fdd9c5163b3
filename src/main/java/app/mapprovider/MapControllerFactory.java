package app.mapprovider;

import androidx.lifecycle.LiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.ThemeColors;

import settings.language.LanguageBinder;
import settings.language.SettingsLanguageViewHolderBinder;

public final class MapControllerFactory implements Factory<SettingsLanguageViewHolderBinder> {
  /**
   * Builds the language settings binder from theme colors and the given language binder, unwrapped
   * through j.f.
   */
  public static SettingsLanguageViewHolderBinder provideMapController(LiveData<ThemeColors> themeColors,
      LanguageBinder languageBinder) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideLanguageSettings(themeColors, languageBinder));
  }
}
