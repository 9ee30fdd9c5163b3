package app.homepage;

import dagger.internal.Factory;

/**
 * Dagger factory for ChartItemsStore, which needs nothing to be built; the component keeps it in a
 * DoubleCheck so one store is shared.
 */
public final class ChartItemsStore_Factory implements Factory<ChartItemsStore> {
  private static final ChartItemsStore_Factory INSTANCE = new ChartItemsStore_Factory();

  @Override
  public ChartItemsStore get() {
    return newInstance();
  }

  public static ChartItemsStore_Factory create() {
    return INSTANCE;
  }

  public static ChartItemsStore newInstance() {
    return new ChartItemsStore();
  }
}
