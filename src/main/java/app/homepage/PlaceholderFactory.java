/*
 * Dagger factory for CloudViewBinder with no dependencies; the lazily created holder gives one
 * shared factory, yet get() builds a new CloudViewBinder on every call.
 */
package app.homepage;

import dagger.internal.Factory;

public final class PlaceholderFactory implements Factory<CloudViewBinder> {
    @Override
    public CloudViewBinder get() {
        return newInstance();
    }

    public static PlaceholderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static CloudViewBinder newInstance() {
        return new CloudViewBinder();
    }

    private static final class SingletonHolder {
        static final PlaceholderFactory INSTANCE = new PlaceholderFactory();
    }
}
