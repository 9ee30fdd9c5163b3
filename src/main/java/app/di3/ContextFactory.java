package app.di3;

import android.app.Application;
import android.content.Context;

/**
 * Supplies a Context from the module, built from the Application provider.
 */
public final class ContextFactory implements ew.e_2<Context> {
  private final AppModule module;

  private final ew.k_2<Application> applicationProvider;

  public ContextFactory(AppModule module, ew.k_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The application provider is read on each call, so nothing is cached here.
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      ew.k_2<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    return ew.j.f(instance.getApp(application));
  }
}
