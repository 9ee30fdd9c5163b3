/*
 * Supplies ChartTextProvider. Each get resolves Resources and passes them, with the held module,
 * to provideLocaleFormatter, which builds the provider through AppModule.createResourceProvider.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.res.Resources;

import app.chart2.ChartTextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocaleFormatterFactory  implements Factory<ChartTextProvider>{
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  public LocaleFormatterFactory(AppModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ChartTextProvider get() {
    return provideLocaleFormatter(module , resourcesProvider.get());
  }

  public static LocaleFormatterFactory create(AppModule module,
      Provider<Resources> resourcesProvider) {
    return new LocaleFormatterFactory(module, resourcesProvider);
  }

  /**
   * A null ChartTextProvider from the module throws a NullPointerException here, so injection
   * sites never receive null.
   */
  public static ChartTextProvider provideLocaleFormatter(AppModule instance,
      Resources resources) {
    return checkNotNullFromProvides(instance.createResourceProvider(resources));
  }
}
