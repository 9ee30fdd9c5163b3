package di3;

import dagger.internal.Factory;

/**
 * Holder with one shared provider instance that still returns a new EditListener on every get().
 */
public final class RepositoryProvider implements Factory<EditListener> {
    public static RepositoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static EditListener newInstance() {
        return new EditListener();
    }

    @Override
    public EditListener get() {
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
