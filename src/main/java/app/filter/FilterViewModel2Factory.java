/*
 * Returns a fresh FilterViewModel2 from every get() call. The single factory instance lives in a
 * nested holder class and is created when getInstance first touches it.
 */
package app.filter;

import dagger.internal.Factory;

public final class FilterViewModel2Factory implements Factory<FilterViewModel2> {
  @Override
  public FilterViewModel2 get() {
    return createModel();
  }

  public static FilterViewModel2Factory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static FilterViewModel2 createModel() {
    return new FilterViewModel2();
  }

  private static final class SingletonHolder {
    static final FilterViewModel2Factory INSTANCE = new FilterViewModel2Factory();
  }
}
