package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;

import ew.e_2;
import ew.k_2;

/**
 * Provider that builds a new InstanceSwitchResolver on each get() from the environment manager and
 * its repository.
 */
public final class TabSettingsFactory implements e_2<InstanceSwitchResolver> {
  private final k_2<EnvironmentManager> sdkProvider;

  private final k_2<EnvironmentRepository> repositoryProvider;

  public TabSettingsFactory(k_2<EnvironmentManager> sdkProvider,
      k_2<EnvironmentRepository> repositoryProvider) {
    this.sdkProvider = sdkProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static TabSettingsFactory create(k_2<EnvironmentManager> sdkProvider,
      k_2<EnvironmentRepository> repositoryProvider) {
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
