/*
 * Dagger factory for ReferenceListBinder: one shared factory instance is created lazily through a
 * holder class, while each get or newInstance call builds a new binder that needs no dependencies.
 */
package app.inject;

import dagger.internal.Factory;

/**
 * Factory class for creating instances of {@link ReferenceListBinder}.
 */
public final class ModelFactory implements Factory<ReferenceListBinder> {
    @Override
    public ReferenceListBinder get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        static final ModelFactory instance = new ModelFactory();
    }

    public static ModelFactory create() {
        return InstanceHolder.instance;
    }

    public static ReferenceListBinder newInstance() {
        return new ReferenceListBinder();
    }
}
