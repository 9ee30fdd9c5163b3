/*
 * A Dagger Factory that builds an InstanceSwitchResolver from an EnvironmentManager and an
 * EnvironmentRepository. get resolves both providers and creates a new resolver on each call, and
 * newInstance builds one straight from instances.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TabSettingsFactory implements Factory<InstanceSwitchResolver> {
  private final Provider<EnvironmentManager> sdkProvider;

  private final Provider<EnvironmentRepository> repositoryProvider;

  public TabSettingsFactory(Provider<EnvironmentManager> sdkProvider,
      Provider<EnvironmentRepository> repositoryProvider) {
    this.sdkProvider = sdkProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static TabSettingsFactory create(Provider<EnvironmentManager> sdkProvider,
      Provider<EnvironmentRepository> repositoryProvider) {
    return new TabSettingsFactory(sdkProvider, repositoryProvider);
  }

  public static InstanceSwitchResolver newInstance(EnvironmentManager sdk,
      EnvironmentRepository repository) {
    return new InstanceSwitchResolver(sdk, repository);
  }

  @Override
  public InstanceSwitchResolver get() {
    return newInstance(sdkProvider.get(), repositoryProvider.get());
  }
}
