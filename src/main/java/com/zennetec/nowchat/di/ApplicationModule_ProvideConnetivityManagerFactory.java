/*
 * Supplies a ConnectivityManager built from the Application itself rather than from a Context
 * binding: each get() takes the Application from its provider and passes it to
 * ApplicationModule.provideConnetivityManager. Nothing is cached between calls.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideConnetivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideConnetivityManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnetivityManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvideConnetivityManagerFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    // Converts the javax.inject provider to Dagger's Provider type; the constructor only accepts
    // the latter.
    return new ApplicationModule_ProvideConnetivityManagerFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static ApplicationModule_ProvideConnetivityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideConnetivityManagerFactory(applicationProvider);
  }

  public static ConnectivityManager provideConnetivityManager(Application application) {
    // The module method name is used exactly as spelled; a null result from it throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideConnetivityManager(application));
  }
}
