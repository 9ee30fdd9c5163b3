/*
 * Dagger factory that produces the StateFlow of theme colors. get() resolves the repository from
 * its provider and passes it, with the AppModule, to provideFlow. provideFlow delegates to the
 * module's flow method and throws if the module returns null. The component wraps this factory in
 * DoubleCheck, so the flow is built only once.
 */
package app.di6;

import app.model.ThemeColors;
import app.model.ThemeColorsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

 public final class FlowFactory implements Factory<StateFlow<ThemeColors>> {
  private final AppModule module;

  private final Provider<ThemeColorsRepository> resultProvider;

  public FlowFactory(AppModule module, Provider<ThemeColorsRepository> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  @Override
  public StateFlow<ThemeColors> get() {
    return provideFlow(module, resultProvider.get());
  }

  public static FlowFactory create(AppModule module,
      Provider<ThemeColorsRepository> resultProvider) {
    return new FlowFactory(module, resultProvider);
  }

  public static StateFlow<ThemeColors> provideFlow(AppModule instance,
      ThemeColorsRepository result) {
    return Preconditions.checkNotNullFromProvides(instance.flow(result));
  }
}
