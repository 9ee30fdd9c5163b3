package app.di3;

import android.app.Application;
import android.content.res.Resources;

/**
 * Supplies Resources taken from the Application through the module.
 */
public final class ResourcesFactory implements ew.e_2<Resources> {
  private final AppModule module;

  private final ew.k_2<Application> applicationProvider;

  public ResourcesFactory(AppModule module, ew.k_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, applicationProvider.get());
  }

  public static ResourcesFactory create(AppModule module,
      ew.k_2<Application> applicationProvider) {
    return new ResourcesFactory(module, applicationProvider);
  }

  public static Resources provideResources(AppModule instance, Application application) {
    // The module result goes through ew.j.f before it is returned.
    return ew.j.f(instance.getResources5(application));
  }
}
