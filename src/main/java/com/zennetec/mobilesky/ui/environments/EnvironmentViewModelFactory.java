package com.zennetec.mobilesky.ui.environments;

import android.content.res.Resources;

import app.environment.EnvironmentManager;

import ew.k_2;

/**
 * Builds EnvironmentViewModel from two providers. Each call to get reads both providers again, so
 * it creates a new view model each time.
 */
public final class EnvironmentViewModelFactory implements ew.e_2<EnvironmentViewModel> {
  private final k_2<EnvironmentManager> repositoryProvider;

  private final k_2<Resources> resourcesProvider;

  public EnvironmentViewModelFactory(k_2<EnvironmentManager> repositoryProvider,
      k_2<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static EnvironmentViewModelFactory create(
      k_2<EnvironmentManager> repositoryProvider,
      k_2<Resources> resourcesProvider) {
    return new EnvironmentViewModelFactory(repositoryProvider, resourcesProvider);
  }

  /**
   * This static path lets callers construct the view model directly from resolved dependencies,
   * without going through the providers.
   */
  public static EnvironmentViewModel newInstance(EnvironmentManager repository,
      Resources resources) {
    return new EnvironmentViewModel(repository, resources);
  }

  @Override
  public EnvironmentViewModel get() {
    return newInstance(repositoryProvider.get(), resourcesProvider.get());
  }
}
