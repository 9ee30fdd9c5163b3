/*
 * Supplies SkyNowApp via AppModule.provideSkyNowApp, from the Application resolved from its
 * provider on each get.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.Application;

import com.zennetec.mobilesky.SkyNowApp;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkyNowAppFactory  implements Factory<SkyNowApp>{
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public SkyNowAppFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SkyNowApp get() {
    return provideSkyNowApp(module , applicationProvider.get());
  }

  public static SkyNowAppFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new SkyNowAppFactory(module, applicationProvider);
  }

  /**
   * A null SkyNowApp from the module throws a NullPointerException instead of being injected.
   */
  public static SkyNowApp provideSkyNowApp(AppModule instance,
      Application application) {
    return checkNotNullFromProvides(instance.provideSkyNowApp(application));
  }
}
