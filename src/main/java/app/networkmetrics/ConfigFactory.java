package app.networkmetrics;

import com.zennetec.mobilesky.utils.BundleCache;

import ew.k_2;

/**
 * Builds a new Config on every get, from the BundleCache supplied at that moment.
 */
public final class ConfigFactory implements ew.e_2<Config> {
    private final k_2<BundleCache> bundleCache;

    public ConfigFactory(k_2<BundleCache> bundleCache) {
        this.bundleCache = bundleCache;
    }

    public static ConfigFactory create(k_2<BundleCache> bundleCache) {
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
