package app.mapprovider;

import com.zennetec.mobilesky.utils.AppPreferenceManager;

import ew.e_2;
import ew.j;
import ew.k_2;

import settings.language.SettingsLanguageViewModel;

/**
 * Each get() resolves the preference manager from its provider and builds a new view model.
 */
public final class MapRepositoryFactory implements e_2<SettingsLanguageViewModel> {
  private final k_2<AppPreferenceManager> repositoryProvider;

  public MapRepositoryFactory(k_2<AppPreferenceManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsLanguageViewModel get() {
    return provideMapRepository(repositoryProvider.get());
  }

  public static MapRepositoryFactory create(k_2<AppPreferenceManager> repositoryProvider) {
    return new MapRepositoryFactory(repositoryProvider);
  }

  /**
   * Static form lets callers build the view model without a factory instance.
   */
  public static SettingsLanguageViewModel provideMapRepository(AppPreferenceManager repository) {
    return j.f(SettingsModule.INSTANCE.providePreferencesSettings(repository));
  }
}
