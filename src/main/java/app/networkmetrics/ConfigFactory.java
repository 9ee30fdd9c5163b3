package app.networkmetrics;

import com.zennetec.mobilesky.utils.BundleCache;

import dagger.internal.Provider;

/**
 * Builds a new Config on every get, from the BundleCache supplied at that moment.
 */
public final class ConfigFactory implements dagger.internal.Factory<Config> {
    private final Provider<BundleCache> bundleCache;

    public ConfigFactory(Provider<BundleCache> bundleCache) {
        this.bundleCache = bundleCache;
    }

    public static ConfigFactory create(Provider<BundleCache> bundleCache) {
        return new ConfigFactory(bundleCache);
    }

    public static Config newInstance(BundleCache bundleCache) {
        return new Config(bundleCache);
    }

    @Override
    public Config get() {
        // The cache is resolved on each call, not once at construction.
        return newInstance(bundleCache.get());
    }
}
