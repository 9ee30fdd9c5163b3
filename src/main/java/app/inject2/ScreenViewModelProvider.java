/*
 * Supplies FirstDayOfWeekPreferencesViewModel instances. get() resolves a StorageSettings and an
 * AppDispatchers, passes them to the constructor through newInstance, then resolves a
 * ThemeColorsLiveData and assigns it through ScreenEventInjector.injectEvents before returning the
 * view model. The three providers are kept in fields and queried again on every get(), so each
 * call yields a new view model.
 */
package app.inject2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.model.ThemeColorsLiveData;

import app.storage2.StorageSettings;

import app.res.AppDispatchers;

/**
 * Builds a FirstDayOfWeekPreferencesViewModel by constructor injection, then fills its theme colors field by member
 * injection.
 */
public final class ScreenViewModelProvider implements Factory<FirstDayOfWeekPreferencesViewModel> {
  private final Provider<StorageSettings> baseBindingProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<ThemeColorsLiveData> themeColorsLiveDataProvider;

  public ScreenViewModelProvider(Provider<StorageSettings> baseBindingProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<ThemeColorsLiveData> themeColorsLiveDataProvider) {
    this.baseBindingProvider = baseBindingProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.themeColorsLiveDataProvider = themeColorsLiveDataProvider;
  }

  @Override
  public FirstDayOfWeekPreferencesViewModel get() {
    // Construction has to come first because the field assignment on the next line needs an
    // existing instance; the theme colors cannot be passed in before the constructor runs.
    FirstDayOfWeekPreferencesViewModel instance = newInstance(baseBindingProvider.get(), appDispatchersProvider.get());
    ScreenEventInjector.injectEvents(instance, themeColorsLiveDataProvider.get());
    return instance;
  }

  public static ScreenViewModelProvider create(Provider<StorageSettings> baseBindingProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<ThemeColorsLiveData> themeColorsLiveDataProvider) {
    return new ScreenViewModelProvider(baseBindingProvider, appDispatchersProvider, themeColorsLiveDataProvider);
  }

  /**
   * Builds the view model from values the caller already holds, without any providers; the theme
   * colors field stays as the constructor left it unless injectEvents is called afterwards.
   */
  public static FirstDayOfWeekPreferencesViewModel newInstance(StorageSettings baseBinding,
      AppDispatchers appDispatchers) {
    return new FirstDayOfWeekPreferencesViewModel(baseBinding, appDispatchers);
  }
}
