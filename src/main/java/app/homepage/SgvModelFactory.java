package app.homepage;

import com.zennetec.mobilesky.utils.ParcelableCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ChartReportCache; each get() builds a new instance from whatever the cache
 * provider returns at that moment.
 */
public final class SgvModelFactory implements Factory<ChartReportCache> {
  private final Provider<ParcelableCache> provider;

  public SgvModelFactory(Provider<ParcelableCache> provider) {
    this.provider = provider;
  }

  @Override
  public ChartReportCache get() {
    return newInstance(provider.get());
  }

  public static SgvModelFactory create(Provider<ParcelableCache> provider) {
    return new SgvModelFactory(provider);
  }

  /**
   * Builds the cache directly, bypassing the provider, so callers supply the ParcelableCache
   * themselves.
   */
  public static ChartReportCache newInstance(ParcelableCache documentCache) {
    return new ChartReportCache(documentCache);
  }
}
