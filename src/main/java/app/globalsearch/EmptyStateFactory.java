/*
 * Supplies new SearchStateViewModel objects, which take no constructor arguments, through one
 * shared factory from instance().
 */
package app.globalsearch;

import dagger.internal.Factory;

public final class EmptyStateFactory implements Factory<SearchStateViewModel> {
  @Override
  public SearchStateViewModel get() {
    return newInstance();
  }

  public static EmptyStateFactory instance() {
    return EmptyStateHolder.INSTANCE;
  }

  public static SearchStateViewModel newInstance() {
    return new SearchStateViewModel();
  }

  /**
   * Holds that shared factory; the JVM initializes this class once, on the first call to
   * instance().
   */
  private static final class EmptyStateHolder {
    static final EmptyStateFactory INSTANCE = new EmptyStateFactory();
  }
}
