/*
 * Dagger factory that derives Resources from the Application through the module's getResources5,
 * fetching the Application from its provider on each get.
 */
package app.di3;

import android.app.Application;
import android.content.res.Resources;

public final class ResourcesFactory implements dagger.internal.Factory<Resources> {
  private final AppModule module;

  private final dagger.internal.Provider<Application> applicationProvider;

  public ResourcesFactory(AppModule module, dagger.internal.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, applicationProvider.get());
  }

  public static ResourcesFactory create(AppModule module,
      dagger.internal.Provider<Application> applicationProvider) {
    return new ResourcesFactory(module, applicationProvider);
  }

  public static Resources provideResources(AppModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if getResources5 returns null, so get
    // never returns null Resources.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getResources5(application));
  }
}
