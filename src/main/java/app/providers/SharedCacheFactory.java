/*
 * Dagger factory that returns a new DisplayMetricsProvider on each get() or create() call, while
 * the factory itself is one shared instance created lazily by its holder class.
 */
package app.providers;

import dagger.internal.Factory;

public final class SharedCacheFactory implements Factory<DisplayMetricsProvider> {
    private static final class SingletonHolder {
        static final SharedCacheFactory INSTANCE = new SharedCacheFactory();
    }

    @Override
    public DisplayMetricsProvider get() {
        return create();
    }

    public static SharedCacheFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DisplayMetricsProvider create() {
        return new DisplayMetricsProvider();
    }
}
