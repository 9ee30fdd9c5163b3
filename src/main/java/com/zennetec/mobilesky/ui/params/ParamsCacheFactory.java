/*
 * Dagger factory for ParamsViewModel: each get pulls a ParamListRepository from the provider and
 * builds a new view model with it.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.mobilesky.repository.ParamListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ParamsCacheFactory implements Factory<ParamsViewModel> {
  private final Provider<ParamListRepository> repositoryProvider;

  public ParamsCacheFactory(Provider<ParamListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ParamsCacheFactory create(Provider<ParamListRepository> repositoryProvider) {
    return new ParamsCacheFactory(repositoryProvider);
  }

  /**
   * Builds a view model from an already resolved repository, without going through a provider.
   */
  public static ParamsViewModel newInstance(ParamListRepository repository) {
    return new ParamsViewModel(repository);
  }

  @Override
  public ParamsViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
