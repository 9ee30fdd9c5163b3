/*
 * Supplies CustomMapScreenFactory instances for Dagger. The factory itself is a lazily created
 * singleton held in InstanceHolder, but get builds a new product with no dependencies on every
 * call.
 */
package custommap;

import dagger.internal.Factory;

public final class CustomMapScreenFactoryFactory implements Factory<CustomMapScreenFactory> {
    public static CustomMapScreenFactoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CustomMapScreenFactory create() {
        return new CustomMapScreenFactory();
    }

    @Override
    public CustomMapScreenFactory get() {
        return create();
    }

    private static final class InstanceHolder {
        static final CustomMapScreenFactoryFactory INSTANCE = new CustomMapScreenFactoryFactory();
    }
}
