/*
 * Supplies BundleCacheCallbacks objects to a Dagger graph: create stores one BundleCache provider,
 * and get resolves it and passes the value to newInstance, which runs the constructor.
 */
package app.networkmetrics;

import com.zennetec.mobilesky.utils.BundleCache;

import dagger.internal.Provider;

/**
 * Builds a new BundleCacheCallbacks on every get, from the BundleCache supplied at that moment.
 */
public final class ConfigFactory implements dagger.internal.Factory<BundleCacheCallbacks> {
    private final Provider<BundleCache> bundleCache;

    public ConfigFactory(Provider<BundleCache> bundleCache) {
        this.bundleCache = bundleCache;
    }

    public static ConfigFactory create(Provider<BundleCache> bundleCache) {
        return new ConfigFactory(bundleCache);
    }

    /**
     * Takes an already resolved BundleCache, so it needs no provider; get calls it after resolving
     * one.
     */
    public static BundleCacheCallbacks newInstance(BundleCache bundleCache) {
        return new BundleCacheCallbacks(bundleCache);
    }

    @Override
    public BundleCacheCallbacks get() {
        return newInstance(bundleCache.get());
    }
}
