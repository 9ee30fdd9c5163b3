/*
 * Supplies a new FilterListViewModel on every get() call. getInstance returns one shared factory,
 * created on first use through a holder class that the JVM initializes once.
 */
package app.filter;

import dagger.internal.Factory;

public final class FilterListViewModelFactory implements Factory<FilterListViewModel> {
  @Override
  public FilterListViewModel get() {
    return createModel();
  }

  public static FilterListViewModelFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static FilterListViewModel createModel() {
    return new FilterListViewModel();
  }

  private static final class SingletonHolder {
    static final FilterListViewModelFactory INSTANCE = new FilterListViewModelFactory();
  }
}
