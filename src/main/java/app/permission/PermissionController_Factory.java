/*
 * Makes PermissionController instances. Each get() asks the facade provider for a PermissionFacade
 * and passes it to newInstance, which always constructs a new controller. The instance does not
 * keep the controllers it returns, so one per call is made.
 */
package app.permission;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PermissionController_Factory implements Factory<PermissionController> {
  private final Provider<PermissionFacade> permissionFacadeProvider;

  public PermissionController_Factory(Provider<PermissionFacade> permissionFacadeProvider) {
    this.permissionFacadeProvider = permissionFacadeProvider;
  }

  @Override
  public PermissionController get() {
    return newInstance(permissionFacadeProvider.get());
  }

  public static PermissionController_Factory create(
      javax.inject.Provider<PermissionFacade> permissionFacadeProvider) {
    // This overload accepts a javax.inject.Provider and wraps it with Providers.asDaggerProvider;
    // otherwise it matches the other create.
    return new PermissionController_Factory(Providers.asDaggerProvider(permissionFacadeProvider));
  }

  public static PermissionController_Factory create(
      Provider<PermissionFacade> permissionFacadeProvider) {
    return new PermissionController_Factory(permissionFacadeProvider);
  }

  public static PermissionController newInstance(PermissionFacade permissionFacade) {
    return new PermissionController(permissionFacade);
  }
}
