/*
 * Supplies a Boolean from AppModule.isConnectionAvailable, given the DebugDrawerState resolved
 * from its provider on each get.
 */
package app.di3;

import app.debugdrawer.DebugDrawerState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermissionFactory  implements Factory<Boolean>{
  private final AppModule module;

  private final Provider<DebugDrawerState> permissionProvider;

  public PermissionFactory(AppModule module,
      Provider<DebugDrawerState> permissionProvider) {
    this.module = module;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public Boolean get() {
    return providePermissionGranted(module , permissionProvider.get());
  }

  public static PermissionFactory create(AppModule module,
      Provider<DebugDrawerState> permissionProvider) {
    return new PermissionFactory(module, permissionProvider);
  }

  /**
   * The result is a primitive boolean and get boxes it, so no null check is needed and the value
   * is always true or false.
   */
  public static boolean providePermissionGranted(AppModule instance,
      DebugDrawerState permission) {
    return instance.isConnectionAvailable(permission);
  }
}
