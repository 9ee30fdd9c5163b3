/*
 * Supplies an Android Context to the dependency graph. get() pulls the Application from its
 * provider and hands it, with the AppModule, to the static provideContext. That method calls the
 * module's context method and throws if it returns null. create() and the constructor only store
 * the two collaborators.
 */
package app.di6;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

 public final class ContextProviderFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ContextProviderFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextProviderFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ContextProviderFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.context(application));
  }
}
