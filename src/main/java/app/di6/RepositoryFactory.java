/*
 * Dagger factory that produces a ThemeColorsSupplier. get() resolves the repository from its
 * provider and hands it, with the AppModule, to provideRepository. provideRepository calls the
 * module's supplier method and throws if that returns null. Because the component caches this
 * factory through DoubleCheck, all callers get the same supplier.
 */
package app.di6;

import app.model.ThemeColorsRepository;
import app.model.ThemeColorsSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

 public final class RepositoryFactory implements Factory<ThemeColorsSupplier> {
  private final AppModule module;

  private final Provider<ThemeColorsRepository> resultProvider;

  public RepositoryFactory(AppModule module, Provider<ThemeColorsRepository> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  @Override
  public ThemeColorsSupplier get() {
    return provideRepository(module, resultProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<ThemeColorsRepository> resultProvider) {
    return new RepositoryFactory(module, resultProvider);
  }

  public static ThemeColorsSupplier provideRepository(AppModule instance,
      ThemeColorsRepository result) {
    return Preconditions.checkNotNullFromProvides(instance.supplier(result));
  }
}
