/*
 * Dagger factory that produces the LiveData of theme colors. get() resolves the repository from
 * its provider and passes it, with the AppModule, to provideLiveData. provideLiveData delegates to
 * the module's liveData method and throws if the result is null. The component wraps this factory
 * in DoubleCheck, so one LiveData is shared.
 */
package app.di6;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.model.ThemeColorsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

 public final class LiveDataFactory implements Factory<LiveData<ThemeColors>> {
  private final AppModule module;

  private final Provider<ThemeColorsRepository> resultProvider;

  public LiveDataFactory(AppModule module, Provider<ThemeColorsRepository> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  @Override
  public LiveData<ThemeColors> get() {
    return provideLiveData(module, resultProvider.get());
  }

  public static LiveDataFactory create(AppModule module,
      Provider<ThemeColorsRepository> resultProvider) {
    return new LiveDataFactory(module, resultProvider);
  }

  public static LiveData<ThemeColors> provideLiveData(AppModule instance,
      ThemeColorsRepository result) {
    return Preconditions.checkNotNullFromProvides(instance.liveData(result));
  }
}
