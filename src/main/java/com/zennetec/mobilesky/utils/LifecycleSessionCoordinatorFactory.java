/*
 * Builds LifecycleSessionCoordinator objects for dependency injection from six providers:
 * RootedDeviceGuard, PinlessDeviceGuard, ServerPropertiesStore, EnvironmentManager,
 * RefreshController and OfflineModeManager. The constructor and create() only store them. On
 * get(), four are resolved to instances right away. The RootedDeviceGuard and
 * ServerPropertiesStore providers are passed through unresolved, so the coordinator decides when
 * those two are fetched. Every get() returns a new coordinator.
 */
package com.zennetec.mobilesky.utils;

import app.filter2.PinlessDeviceGuard;
import app.res.OfflineModeManager;
import app.session.RefreshController;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.RootedDeviceGuard;
import dagger.internal.Factory;
import dagger.internal.Provider;
public final class LifecycleSessionCoordinatorFactory implements Factory<LifecycleSessionCoordinator> {
  private final Provider<RootedDeviceGuard> rootedDeviceGuardProvider;

  private final Provider<PinlessDeviceGuard> pinlessDeviceGuardProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<EnvironmentManager> sdkProvider;

  private final Provider<RefreshController> refreshControllerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  /**
   * The providers are held as given; none of them is called until get() runs, so building the
   * factory creates no dependencies.
   */
  public LifecycleSessionCoordinatorFactory(Provider<RootedDeviceGuard> rootedDeviceGuardProvider,
      Provider<PinlessDeviceGuard> pinlessDeviceGuardProvider,
      Provider<ServerPropertiesStore> propertiesProvider, Provider<EnvironmentManager> sdkProvider,
      Provider<RefreshController> refreshControllerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider) {
    this.rootedDeviceGuardProvider = rootedDeviceGuardProvider;
    this.pinlessDeviceGuardProvider = pinlessDeviceGuardProvider;
    this.propertiesProvider = propertiesProvider;
    this.sdkProvider = sdkProvider;
    this.refreshControllerProvider = refreshControllerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
  }

  @Override
  public LifecycleSessionCoordinator get() {
    // The first and third arguments stay providers to match newInstance's javax.inject.Provider
    // parameters. The second, fourth, fifth and sixth are resolved now, in the order newInstance
    // lists them, so their values are fixed for this coordinator.
    return newInstance(rootedDeviceGuardProvider, pinlessDeviceGuardProvider.get(), propertiesProvider, sdkProvider.get(), refreshControllerProvider.get(), offlineModeManagerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; it adds no caching of its own.
   */
  public static LifecycleSessionCoordinatorFactory create(
      Provider<RootedDeviceGuard> rootedDeviceGuardProvider,
      Provider<PinlessDeviceGuard> pinlessDeviceGuardProvider,
      Provider<ServerPropertiesStore> propertiesProvider, Provider<EnvironmentManager> sdkProvider,
      Provider<RefreshController> refreshControllerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider) {
    return new LifecycleSessionCoordinatorFactory(rootedDeviceGuardProvider, pinlessDeviceGuardProvider, propertiesProvider, sdkProvider, refreshControllerProvider, offlineModeManagerProvider);
  }

  /**
   * Parameters typed javax.inject.Provider<...> take providers for lazy resolution; the rest are resolved instances.
   */
  public static LifecycleSessionCoordinator newInstance(javax.inject.Provider<RootedDeviceGuard> rootedDeviceGuard,
      PinlessDeviceGuard pinlessDeviceGuard, javax.inject.Provider<ServerPropertiesStore> properties,
      EnvironmentManager sdk, RefreshController refreshController,
      OfflineModeManager offlineModeManager) {
    return new LifecycleSessionCoordinator(rootedDeviceGuard, pinlessDeviceGuard, properties, sdk, refreshController, offlineModeManager);
  }
}
