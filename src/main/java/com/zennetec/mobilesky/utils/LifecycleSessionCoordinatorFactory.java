package com.zennetec.mobilesky.utils;

import app.filter2.PinlessDeviceGuard;
import app.res.OfflineModeManager;
import app.session.RefreshController;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.RootedDeviceGuard;
import ew.e_2;
import ew.k_2;
import vx.b;

/**
 * Provider-style factory building a new LifecycleSessionCoordinator on each get().
 */
public final class LifecycleSessionCoordinatorFactory implements e_2<LifecycleSessionCoordinator> {
  private final k_2<RootedDeviceGuard> rootedDeviceGuardProvider;

  private final k_2<PinlessDeviceGuard> pinlessDeviceGuardProvider;

  private final k_2<ServerPropertiesStore> propertiesProvider;

  private final k_2<EnvironmentManager> sdkProvider;

  private final k_2<RefreshController> refreshControllerProvider;

  private final k_2<OfflineModeManager> offlineModeManagerProvider;

  public LifecycleSessionCoordinatorFactory(k_2<RootedDeviceGuard> rootedDeviceGuardProvider,
      k_2<PinlessDeviceGuard> pinlessDeviceGuardProvider,
      k_2<ServerPropertiesStore> propertiesProvider, k_2<EnvironmentManager> sdkProvider,
      k_2<RefreshController> refreshControllerProvider,
      k_2<OfflineModeManager> offlineModeManagerProvider) {
    this.rootedDeviceGuardProvider = rootedDeviceGuardProvider;
    this.pinlessDeviceGuardProvider = pinlessDeviceGuardProvider;
    this.propertiesProvider = propertiesProvider;
    this.sdkProvider = sdkProvider;
    this.refreshControllerProvider = refreshControllerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
  }

  @Override
  public LifecycleSessionCoordinator get() {
    // The rooted-device guard and properties store are passed as providers, not resolved, so the
    // coordinator resolves them when it uses them; the other four are resolved here on every call.
    return newInstance(rootedDeviceGuardProvider, pinlessDeviceGuardProvider.get(), propertiesProvider, sdkProvider.get(), refreshControllerProvider.get(), offlineModeManagerProvider.get());
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static LifecycleSessionCoordinatorFactory create(
      k_2<RootedDeviceGuard> rootedDeviceGuardProvider,
      k_2<PinlessDeviceGuard> pinlessDeviceGuardProvider,
      k_2<ServerPropertiesStore> propertiesProvider, k_2<EnvironmentManager> sdkProvider,
      k_2<RefreshController> refreshControllerProvider,
      k_2<OfflineModeManager> offlineModeManagerProvider) {
    return new LifecycleSessionCoordinatorFactory(rootedDeviceGuardProvider, pinlessDeviceGuardProvider, propertiesProvider, sdkProvider, refreshControllerProvider, offlineModeManagerProvider);
  }

  /**
   * Parameters typed b<...> take providers for lazy resolution; the rest are resolved instances.
   */
  public static LifecycleSessionCoordinator newInstance(b<RootedDeviceGuard> rootedDeviceGuard,
      PinlessDeviceGuard pinlessDeviceGuard, b<ServerPropertiesStore> properties,
      EnvironmentManager sdk, RefreshController refreshController,
      OfflineModeManager offlineModeManager) {
    return new LifecycleSessionCoordinator(rootedDeviceGuard, pinlessDeviceGuard, properties, sdk, refreshController, offlineModeManager);
  }
}
