/*
 * Dagger factory for LocaleSettings. Each get asks the module's provideLocaleSettings again, with
 * no caching here, and a null result makes checkNotNullFromProvides throw a NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.res.LocaleSettings;

public final class ServiceProviderFactory implements Factory<LocaleSettings> {
  private final AppModule component;

  public ServiceProviderFactory(AppModule component) {
    this.component = component;
  }

  public static ServiceProviderFactory create(AppModule component) {
    return new ServiceProviderFactory(component);
  }

  public static LocaleSettings provideService(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideLocaleSettings());
  }

  @Override
  public LocaleSettings get() {
    return provideService(component);
  }
}
