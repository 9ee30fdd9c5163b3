/*
 * Derives the Context binding from the Application: each get() takes the Application from its
 * provider and passes it to ApplicationModule.provideApplicationContext. The factory holds no
 * result, so repeated get() calls repeat the module call.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideApplicationContextFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(applicationProvider.get());
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    // Wraps the javax.inject provider as a Dagger Provider so this overload can share the
    // constructor with the next one.
    return new ApplicationModule_ProvideApplicationContextFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideApplicationContextFactory(applicationProvider);
  }

  public static Context provideApplicationContext(Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so injected
    // Context values are never null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideApplicationContext(application));
  }
}
