/*
 * Builds a LocationPermissionGate around an AppNotifier: get resolves the stored provider on each
 * call and passes the notifier to newInstance, which calls the constructor, so every call yields a
 * new gate.
 */
package app.inject.repository;

import app.ui.components.AppNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<LocationPermissionGate> {
  private final Provider<AppNotifier> source;

  public RepositoryFactory(Provider<AppNotifier> source) {
    this.source = source;
  }

  public static RepositoryFactory create(Provider<AppNotifier> source) {
    return new RepositoryFactory(source);
  }

  public static LocationPermissionGate newInstance(AppNotifier toaster) {
    return new LocationPermissionGate(toaster);
  }

  @Override
  public LocationPermissionGate get() {
    return newInstance(source.get());
  }
}
