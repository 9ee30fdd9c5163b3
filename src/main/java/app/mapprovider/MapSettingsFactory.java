package app.mapprovider;

import ew.e_2;
import ew.j;

import settings.language.LanguageBinder;

public final class MapSettingsFactory implements e_2<LanguageBinder> {
  /**
   * Unwraps the settings module's voice-over settings through j.f.
   */
  public static LanguageBinder provideMapSettings() {
    return j.f(SettingsModule.INSTANCE.provideVoiceOverSettings());
  }
}
