/*
 * Dagger factory whose single shared instance is created by the holder class on the first
 * getInstance call. create and get each build a new FilterViewModel.
 */
package app.filter;

import dagger.internal.Factory;

public final class FilterViewModelFactory implements Factory<FilterViewModel> {
  private static final class InstanceHolder {
    static final FilterViewModelFactory INSTANCE = new FilterViewModelFactory();
  }

  public static FilterViewModelFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterViewModel create() {
    return new FilterViewModel();
  }

  @Override
  public FilterViewModel get() {
    return create();
  }
}
