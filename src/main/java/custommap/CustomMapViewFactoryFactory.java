/*
 * Provides CustomMapViewFactory objects for Dagger. One shared factory lives in InstanceHolder and
 * is created on first use, while each get call constructs a fresh product that needs no arguments.
 */
package custommap;

import dagger.internal.Factory;

public final class CustomMapViewFactoryFactory implements Factory<CustomMapViewFactory> {
    public static CustomMapViewFactoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CustomMapViewFactory create() {
        return new CustomMapViewFactory();
    }

    @Override
    public CustomMapViewFactory get() {
        return create();
    }

    private static final class InstanceHolder {
        static final CustomMapViewFactoryFactory INSTANCE = new CustomMapViewFactoryFactory();
    }
}
