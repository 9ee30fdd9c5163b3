/*
 * Dagger factory that resolves a DeviceRegistrationManager on each get call and wraps it in a new
 * DeviceTrustUIManager.
 */
package app.environments;

import app.auth.networktoken.DeviceRegistrationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationStateFactory implements Factory<DeviceTrustUIManager> {
  private final Provider<DeviceRegistrationManager> serviceProvider;

  public NavigationStateFactory(Provider<DeviceRegistrationManager> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static NavigationStateFactory create(
      Provider<DeviceRegistrationManager> serviceProvider) {
    return new NavigationStateFactory(serviceProvider);
  }

  /**
   * Static form for callers that already hold the registration manager and need no provider.
   */
  public static DeviceTrustUIManager newInstance(DeviceRegistrationManager service) {
    return new DeviceTrustUIManager(service);
  }

  @Override
  public DeviceTrustUIManager get() {
    return newInstance(serviceProvider.get());
  }
}
