/*
 * Holds five providers. On each get it pulls one value from every provider and passes them to
 * newInstance, which calls the guard's constructor with the same argument order. create is the
 * static way to build the factory itself. newInstance lets code that already holds the five values
 * build a guard without going through any provider.
 */
package com.zennetec.sdk.utils;

import android.content.res.Resources;

import app.logging.RemoteLogSender;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import security.RootDetector;

/**
 * Builds the guard through its package-private constructor for graphs outside this package. Each
 * get builds a new guard from the current values of its providers.
 */
public final class RootedDeviceGuard_Factory implements Factory<RootedDeviceGuard> {
  private final Provider<RootDetector> rootDetectorProvider;

  private final Provider<EnvironmentManager> userSessionProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<RemoteLogSender> errorReporterProvider;

  /**
   * This is a boxed Boolean provider. Its value is unboxed on the way into newInstance's boolean
   * parameter, so a null from it throws a NullPointerException inside get.
   */
  private final Provider<Boolean> allowRootedProvider;

  public RootedDeviceGuard_Factory(Provider<RootDetector> rootDetectorProvider,
      Provider<EnvironmentManager> userSessionProvider, Provider<Resources> resourcesProvider,
      Provider<RemoteLogSender> errorReporterProvider, Provider<Boolean> allowRootedProvider) {
    this.rootDetectorProvider = rootDetectorProvider;
    this.userSessionProvider = userSessionProvider;
    this.resourcesProvider = resourcesProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.allowRootedProvider = allowRootedProvider;
  }

  @Override
  public RootedDeviceGuard get() {
    // Every provider is called once per get, so a provider that hands out new objects gives each
    // guard its own dependencies.
    return newInstance(rootDetectorProvider.get(), userSessionProvider.get(), resourcesProvider.get(), errorReporterProvider.get(), allowRootedProvider.get());
  }

  public static RootedDeviceGuard_Factory create(Provider<RootDetector> rootDetectorProvider,
      Provider<EnvironmentManager> userSessionProvider, Provider<Resources> resourcesProvider,
      Provider<RemoteLogSender> errorReporterProvider, Provider<Boolean> allowRootedProvider) {
    return new RootedDeviceGuard_Factory(rootDetectorProvider, userSessionProvider, resourcesProvider, errorReporterProvider, allowRootedProvider);
  }

  public static RootedDeviceGuard newInstance(RootDetector rootDetector,
      EnvironmentManager userSession, Resources resources, RemoteLogSender errorReporter,
      boolean allowRooted) {
    return new RootedDeviceGuard(rootDetector, userSession, resources, errorReporter, allowRooted);
  }
}
