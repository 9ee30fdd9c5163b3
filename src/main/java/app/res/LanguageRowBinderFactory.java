/*
 * Supplies LanguageRowBinder objects for Dagger: the factory is one shared instance, yet each get
 * call builds a new binder.
 */
package app.res;

import dagger.internal.Factory;

public final class LanguageRowBinderFactory implements Factory<LanguageRowBinder> {
    public static LanguageRowBinderFactory getInstance() {
        return LanguageRowBinderFactory.InstanceHolder.instance;
    }

    public static LanguageRowBinder create() {
        return new LanguageRowBinder();
    }

    @Override
    public LanguageRowBinder get() {
        return create();
    }

    // Lazily created singleton holder.
    private static final class InstanceHolder {
        /**
         * JVM class initialization runs this once, on first getInstance, without locking.
         */
        static final LanguageRowBinderFactory instance = new LanguageRowBinderFactory();
    }
}
