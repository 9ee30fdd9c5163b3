/*
 * Static setters that write dependencies straight into an EnvironmentFragment's fields, one method
 * per field. Each only assigns its argument, so the caller decides when and in what order the
 * fields are filled, and the fragment must not read them before that.
 */
package com.zennetec.mobilesky.ui.environments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import app.debugdrawer.PerformanceTraceReporter;

import app.environments.LoginErrorPresenter;

public final class EnvironmentMembersInjector {
  public static void injectConfig(EnvironmentFragment instance, LoginErrorPresenter dialogPresenter) {
    instance.loginErrorPresenter = dialogPresenter;
  }

  /**
   * Sets the fragment's showScanButton flag from a plain boolean rather than from a provider.
   */
  public static void injectFlag(EnvironmentFragment instance, boolean showScanButton) {
    instance.showScanButton = showScanButton;
  }

  public static void injectProvider(EnvironmentFragment instance,
      PerformanceTraceReporter sessionTracker) {
    instance.sessionTracker = sessionTracker;
  }

  /**
   * Two setters feed the same ThemeColors type: this one stores a Provider the fragment can query
   * on demand, while injectLiveState stores an observable LiveData.
   */
  public static void injectRequestProvider(EnvironmentFragment instance,
      javax.inject.Provider<ThemeColors> settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectLiveState(EnvironmentFragment instance,
      LiveData<ThemeColors> settingsLiveData) {
    instance.settingsLiveData = settingsLiveData;
  }

  public static void injectViewModelFactory(EnvironmentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
