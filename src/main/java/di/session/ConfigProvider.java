/*
 * Dagger factory that builds a new VariantStore on each get, resolving the hashing and cache
 * providers at that moment.
 */
package di.session;

import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.sdk.utils.HashUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
public final class ConfigProvider implements Factory<VariantStore> {
  private final Provider<String> baseUrl;

  private final Provider<HashUtils> sdkUtils;

  private final Provider<ParcelableCache> settings;

  public ConfigProvider(Provider<String> baseUrl, Provider<HashUtils> sdkUtils,
      Provider<ParcelableCache> settings) {
    this.baseUrl = baseUrl;
    this.sdkUtils = sdkUtils;
    this.settings = settings;
  }

  public static ConfigProvider create(Provider<String> baseUrl,
      Provider<HashUtils> sdkUtils, Provider<ParcelableCache> settings) {
    return new ConfigProvider(baseUrl, sdkUtils, settings);
  }

  public static VariantStore newInstance(javax.inject.Provider<String> baseUrl,
      HashUtils sdkUtils, ParcelableCache settings) {
    return new VariantStore(baseUrl, sdkUtils, settings);
  }

  @Override
  public VariantStore get() {
    // baseUrl is passed on as the provider itself, not as a resolved string, so this factory never
    // reads the URL; the other two dependencies are resolved anew on each call.
    return newInstance(baseUrl, sdkUtils.get(), settings.get());
  }
}
