/*
 * Supplies MultiLogger instances through one shared stateless factory; every get() builds a new
 * logger, and nothing is cached here.
 */
package app.core;

import dagger.internal.Factory;

public final class DefaultDataFactory implements Factory<MultiLogger> {

    /**
     * The holder class is initialized on the first getInstance() call, so the factory is created
     * lazily, and JVM class-init locking makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        static final DefaultDataFactory INSTANCE = new DefaultDataFactory();
    }

    public static DefaultDataFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public MultiLogger get() {
        return newInstance();
    }

    public static MultiLogger newInstance() {
        return new MultiLogger();
    }
}
