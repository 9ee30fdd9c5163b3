/*
 * Dagger factory that turns a provider of DeviceRegistrationManager into ScanQrViewModel
 * instances; get() asks the provider for a manager and passes it to newInstance, so each call
 * builds a new view model.
 */
package com.zennetec.adaptive_auth.ui;

import app.auth.networktoken.DeviceRegistrationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ScanQrViewModel from the DeviceRegistrationManager provider; a new view model on each
 * get().
 */
public final class ScanQrViewModel_Factory implements Factory<ScanQrViewModel> {
  private final Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider;

  public ScanQrViewModel_Factory(Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider) {
    this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
  }

  @Override
  public ScanQrViewModel get() {
    // The provider is asked again on every call, so whether the manager is shared is decided by
    // the provider passed in.
    return newInstance(deviceRegistrationManagerProvider.get());
  }

  public static ScanQrViewModel_Factory create(Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider) {
    return new ScanQrViewModel_Factory(deviceRegistrationManagerProvider);
  }

  public static ScanQrViewModel newInstance(DeviceRegistrationManager deviceRegistrationManager) {
    return new ScanQrViewModel(deviceRegistrationManager);
  }
}
