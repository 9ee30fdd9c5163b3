/*
 * Supplies a SettingsLanguageViewModel through Dagger's Factory interface by passing the
 * preference manager from its provider to SettingsModule.INSTANCE.providePreferencesSettings on
 * every get.
 */
package app.mapprovider;

import com.zennetec.mobilesky.utils.AppPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import settings.language.SettingsLanguageViewModel;

public final class MapRepositoryFactory implements Factory<SettingsLanguageViewModel> {
  private final Provider<AppPreferenceManager> repositoryProvider;

  public MapRepositoryFactory(Provider<AppPreferenceManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsLanguageViewModel get() {
    return provideMapRepository(repositoryProvider.get());
  }

  public static MapRepositoryFactory create(Provider<AppPreferenceManager> repositoryProvider) {
    return new MapRepositoryFactory(repositoryProvider);
  }

  public static SettingsLanguageViewModel provideMapRepository(AppPreferenceManager repository) {
    // A null result from the module fails here with NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.providePreferencesSettings(repository));
  }
}
