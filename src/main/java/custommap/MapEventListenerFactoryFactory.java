/*
 * Hands out MapEventListenerFactory instances for Dagger. The factory is a single instance that
 * InstanceHolder creates lazily on first access, and it returns a new argument-free product each
 * time get is called.
 */
package custommap;

import dagger.internal.Factory;

public final class MapEventListenerFactoryFactory implements Factory<MapEventListenerFactory> {
    public static MapEventListenerFactoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MapEventListenerFactory create() {
        return new MapEventListenerFactory();
    }

    @Override
    public MapEventListenerFactory get() {
        return create();
    }

    private static final class InstanceHolder {
        static final MapEventListenerFactoryFactory INSTANCE = new MapEventListenerFactoryFactory();
    }
}
