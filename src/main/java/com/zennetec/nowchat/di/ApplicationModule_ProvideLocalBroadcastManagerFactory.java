/*
 * Supplies the androidx LocalBroadcastManager built from the Application: each get() takes the
 * Application from its provider and passes it to ApplicationModule.provideLocalBroadcastManager.
 * The factory stores only that provider, so no manager is held between calls.
 */
package com.zennetec.nowchat.di;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideLocalBroadcastManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideLocalBroadcastManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvideLocalBroadcastManagerFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    // Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider; the other
    // overload skips this step.
    return new ApplicationModule_ProvideLocalBroadcastManagerFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static ApplicationModule_ProvideLocalBroadcastManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideLocalBroadcastManagerFactory(applicationProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(Application application) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so
    // consumers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLocalBroadcastManager(application));
  }
}
