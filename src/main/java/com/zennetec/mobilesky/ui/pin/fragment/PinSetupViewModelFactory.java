/*
 * Builds PinSetupViewModel instances for Dagger. It takes an Application and a PinLockManager from
 * their providers and passes them to the package-private constructor.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;

import app.filter2.PinLockManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
@SuppressWarnings("all")
public final class PinSetupViewModelFactory implements Factory<PinSetupViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PinLockManager> settingsProvider;

  public PinSetupViewModelFactory(Provider<Application> applicationProvider,
      Provider<PinLockManager> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PinSetupViewModel get() {
    // Both providers are asked again on every call, so each get returns a new view model and
    // nothing is cached here.
    return newInstance(applicationProvider.get(), settingsProvider.get());
  }

  public static PinSetupViewModelFactory create(Provider<Application> applicationProvider,
      Provider<PinLockManager> settingsProvider) {
    return new PinSetupViewModelFactory(applicationProvider, settingsProvider);
  }

  /**
   * Builds the view model without providers. It sits in the same package, which lets it reach the
   * constructor.
   */
  public static PinSetupViewModel newInstance(Application app, PinLockManager pinLockManager) {
    return new PinSetupViewModel(app, pinLockManager);
  }
}
