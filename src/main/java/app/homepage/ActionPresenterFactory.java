/*
 * Dagger factory that builds an AlpFeedsCache from three injected dependencies. get() resolves the
 * cache and hash providers at call time and returns a new instance on each call, while the String
 * provider is handed on as a provider rather than resolved. create() only wraps the providers, and
 * newInstance() is the direct constructor path that get() delegates to.
 */
package app.homepage;

import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.sdk.utils.HashUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionPresenterFactory implements Factory<AlpFeedsCache> {
  private final Provider<ParcelableCache> provider;

  private final Provider<String> idProvider;

  private final Provider<HashUtils> settingsProvider;

  public ActionPresenterFactory(Provider<ParcelableCache> provider,
      Provider<String> idProvider, Provider<HashUtils> settingsProvider) {
    this.provider = provider;
    this.idProvider = idProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AlpFeedsCache get() {
    return newInstance(provider.get(), idProvider, settingsProvider.get());
  }

  public static ActionPresenterFactory create(Provider<ParcelableCache> provider,
      Provider<String> idProvider, Provider<HashUtils> settingsProvider) {
    return new ActionPresenterFactory(provider, idProvider, settingsProvider);
  }

  public static AlpFeedsCache newInstance(ParcelableCache documentCache,
      javax.inject.Provider<String> deviceInfo, HashUtils hashUtils) {
    return new AlpFeedsCache(documentCache, deviceInfo, hashUtils);
  }
}
