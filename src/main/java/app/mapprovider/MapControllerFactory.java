package app.mapprovider;

import androidx.lifecycle.LiveData;

import ew.e_2;
import ew.j;

import app.model.ThemeColors;

import settings.language.LanguageBinder;
import settings.language.SettingsLanguageViewHolderBinder;

public final class MapControllerFactory implements e_2<SettingsLanguageViewHolderBinder> {
  /**
   * Builds the language settings binder from theme colors and the given language binder, unwrapped
   * through j.f.
   */
  public static SettingsLanguageViewHolderBinder provideMapController(LiveData<ThemeColors> themeColors,
      LanguageBinder languageBinder) {
    return j.f(SettingsModule.INSTANCE.provideLanguageSettings(themeColors, languageBinder));
  }
}
