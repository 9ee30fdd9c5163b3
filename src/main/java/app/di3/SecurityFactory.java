/*
 * Dagger factory for AppDispatchers with no providers: every get calls the module's
 * provideDefaults, and checkNotNullFromProvides throws NullPointerException if that returns null.
 */
package app.di3;

import app.res.AppDispatchers;

public final class SecurityFactory implements dagger.internal.Factory<AppDispatchers> {
  private final AppModule module;

  public SecurityFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppDispatchers get() {
    return provideSecurity(module);
  }

  public static SecurityFactory create(AppModule module) {
    return new SecurityFactory(module);
  }

  public static AppDispatchers provideSecurity(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDefaults());
  }
}
