/*
 * Supplies a ContentResolver from the Application: get() fetches the Application from its provider
 * and hands it to ApplicationModule.provideContentResolver. The factory holds only that provider,
 * so each get() runs the module method again.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideContentResolverFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(applicationProvider.get());
  }

  public static ApplicationModule_ProvideContentResolverFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    // Wraps a javax.inject provider with Providers.asDaggerProvider so it fits the constructor's
    // Dagger Provider parameter.
    return new ApplicationModule_ProvideContentResolverFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static ApplicationModule_ProvideContentResolverFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideContentResolverFactory(applicationProvider);
  }

  public static ContentResolver provideContentResolver(Application application) {
    // A null resolver from the module stops here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideContentResolver(application));
  }
}
