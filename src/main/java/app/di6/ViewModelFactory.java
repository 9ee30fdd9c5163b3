/*
 * Dagger factory that produces the ThemeColorsLiveData view model. get() resolves the repository
 * from its provider and passes it, with the AppModule, to provideViewModel. provideViewModel calls
 * the module's viewModel method and throws on a null result. The component caches this factory, so
 * a single view model instance is shared.
 */
package app.di6;

import app.model.ThemeColorsLiveData;
import app.model.ThemeColorsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

 public final class ViewModelFactory implements Factory<ThemeColorsLiveData> {
  private final AppModule module;

  private final Provider<ThemeColorsRepository> resultProvider;

  public ViewModelFactory(AppModule module, Provider<ThemeColorsRepository> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  @Override
  public ThemeColorsLiveData get() {
    return provideViewModel(module, resultProvider.get());
  }

  public static ViewModelFactory create(AppModule module,
      Provider<ThemeColorsRepository> resultProvider) {
    return new ViewModelFactory(module, resultProvider);
  }

  public static ThemeColorsLiveData provideViewModel(AppModule instance,
      ThemeColorsRepository result) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel(result));
  }
}
