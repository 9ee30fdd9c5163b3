/*
 * Supplies a LanguageBinder with no inputs by calling
 * SettingsModule.INSTANCE.provideVoiceOverSettings on each get, rejecting a null result with
 * NullPointerException.
 */
package app.mapprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import settings.language.LanguageBinder;

public final class MapSettingsFactory implements Factory<LanguageBinder> {
  @Override
  public LanguageBinder get() {
    return provideMapSettings();
  }

  public static MapSettingsFactory create() {
    return new MapSettingsFactory();
  }

  public static LanguageBinder provideMapSettings() {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideVoiceOverSettings());
  }
}
