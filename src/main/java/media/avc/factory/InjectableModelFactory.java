/*
 * Creates InjectableModel objects for Dagger. A single factory instance is built lazily inside
 * InstanceHolder, while createModel and get return a new model with no dependencies on each call.
 */
package media.avc.factory;

import dagger.internal.Factory;

public final class InjectableModelFactory implements Factory<InjectableModel> {
    public static InjectableModelFactory getInstance() {
        return InjectableModelFactory.InstanceHolder.INSTANCE;
    }

    public static InjectableModel createModel() {
        return new InjectableModel();
    }

    @Override
    public InjectableModel get() {
        return createModel();
    }

    private static final class InstanceHolder {
        static final InjectableModelFactory INSTANCE = new InjectableModelFactory();
    }
}
