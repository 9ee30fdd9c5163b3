package app.homepage;

import com.zennetec.mobilesky.utils.ParcelableCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory that wraps the provided cache in a new ChartReportCache each time get() is called.
 */
public final class ActionStoreFactory implements Factory<ChartReportCache> {
  private final Provider<ParcelableCache> storeProvider;

  public ActionStoreFactory(Provider<ParcelableCache> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ChartReportCache get() {
    return newInstance(storeProvider.get());
  }

  public static ActionStoreFactory create(Provider<ParcelableCache> storeProvider) {
    return new ActionStoreFactory(storeProvider);
  }

  /**
   * Nothing is cached, so each call creates a separate ChartReportCache.
   */
  public static ChartReportCache newInstance(ParcelableCache store) {
    return new ChartReportCache(store);
  }
}
