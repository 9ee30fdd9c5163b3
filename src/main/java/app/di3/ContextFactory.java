/*
 * Dagger factory that turns the Application from its provider into a Context through the module's
 * getAppContext, reading the Application on every get.
 */
package app.di3;

import android.app.Application;
import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule module;

  private final dagger.internal.Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, dagger.internal.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      dagger.internal.Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException when getAppContext returns null, so a
    // returned Context is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getAppContext(application));
  }
}
