package di3;

import dagger.internal.Factory;

/**
 * Holder with one shared provider instance that still returns a new RandomIntProvider on every get().
 */
public final class RepositoryProvider implements Factory<RandomIntProvider> {
    public static RepositoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static RandomIntProvider newInstance() {
        return new RandomIntProvider();
    }

    @Override
    public RandomIntProvider get() {
        return newInstance();
    }

    /**
     * Holder class delays creating the instance until first use; the JVM's class initialization
     * makes that thread-safe.
     */
    private static final class SingletonHolder {
        static final RepositoryProvider INSTANCE = new RepositoryProvider();
    }
}
