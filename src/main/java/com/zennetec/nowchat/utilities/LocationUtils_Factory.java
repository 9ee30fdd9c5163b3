/*
 * Builds LocationUtils for Dagger from the Application. get() fetches the Application from its
 * provider and makes a new LocationUtils through newInstance on every call.
 */
package com.zennetec.nowchat.utilities;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationUtils_Factory implements Factory<LocationUtils> {
  private final Provider<Application> applicationProvider;

  public LocationUtils_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationUtils get() {
    return newInstance(applicationProvider.get());
  }

  public static LocationUtils_Factory create(
      javax.inject.Provider<Application> applicationProvider) {
    // Adapts a javax.inject provider for the stored field; the overload below accepts a dagger
    // provider as it is.
    return new LocationUtils_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static LocationUtils_Factory create(Provider<Application> applicationProvider) {
    return new LocationUtils_Factory(applicationProvider);
  }

  public static LocationUtils newInstance(Application application) {
    return new LocationUtils(application);
  }
}
