package app.inject2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.model.ThemeColorsLiveData;

import app.storage2.BaseBinding;

import app.res.AppDispatchers;

/**
 * Builds a KeyboardUtils2 by constructor injection, then fills its theme colors field by member
 * injection.
 */
public final class ScreenViewModelProvider implements Factory<KeyboardUtils2> {
  private final Provider<BaseBinding> baseBindingProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<ThemeColorsLiveData> themeColorsLiveDataProvider;

  public ScreenViewModelProvider(Provider<BaseBinding> baseBindingProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<ThemeColorsLiveData> themeColorsLiveDataProvider) {
    this.baseBindingProvider = baseBindingProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.themeColorsLiveDataProvider = themeColorsLiveDataProvider;
  }

  @Override
  public KeyboardUtils2 get() {
    // Dispatchers and binding are resolved here on every call, so each get() yields a fresh
    // instance.
    KeyboardUtils2 instance = newInstance(baseBindingProvider.get(), appDispatchersProvider.get());
    // Member injection runs after construction, so the constructor must not read
    // themeColorsLiveData.
    ScreenEventInjector.injectEvents(instance, themeColorsLiveDataProvider.get());
    return instance;
  }

  public static ScreenViewModelProvider create(Provider<BaseBinding> baseBindingProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<ThemeColorsLiveData> themeColorsLiveDataProvider) {
    return new ScreenViewModelProvider(baseBindingProvider, appDispatchersProvider, themeColorsLiveDataProvider);
  }

  public static KeyboardUtils2 newInstance(BaseBinding baseBinding,
      AppDispatchers appDispatchers) {
    return new KeyboardUtils2(baseBinding, appDispatchers);
  }
}
