/*
 * Supplies a new DeepLinkOpener on every get. The stateless factory is shared as one instance,
 * held in a nested class that is initialized on the first call to create.
 */
package app.network2;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory<DeepLinkOpener> {

    private static final class ObjectHolder {
        static final ObjectFactory instance = new ObjectFactory();
    }

    public static ObjectFactory create() {
        return ObjectHolder.instance;
    }

    public static DeepLinkOpener provideObject() {
        return new DeepLinkOpener();
    }

    @Override
    public DeepLinkOpener get() {
        return provideObject();
    }
}
