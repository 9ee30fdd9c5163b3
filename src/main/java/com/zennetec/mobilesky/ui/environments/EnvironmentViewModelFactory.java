/*
 * Builds EnvironmentViewModel instances for dependency injection. It holds one Provider per
 * constructor argument and, on each get, pulls fresh values from both and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.zennetec.mobilesky.ui.environments;

import android.content.res.Resources;

import app.environment.EnvironmentVerifier;

import dagger.internal.Provider;

public final class EnvironmentViewModelFactory implements dagger.internal.Factory<EnvironmentViewModel> {
  private final Provider<EnvironmentVerifier> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public EnvironmentViewModelFactory(Provider<EnvironmentVerifier> repositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static EnvironmentViewModelFactory create(
      Provider<EnvironmentVerifier> repositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new EnvironmentViewModelFactory(repositoryProvider, resourcesProvider);
  }

  public static EnvironmentViewModel newInstance(EnvironmentVerifier repository,
      Resources resources) {
    return new EnvironmentViewModel(repository, resources);
  }

  /**
   * Each call creates a new view model; no instance is cached here.
   */
  @Override
  public EnvironmentViewModel get() {
    return newInstance(repositoryProvider.get(), resourcesProvider.get());
  }
}
