/*
 * Holds only the AppModule, so each get() calls createDelegate on it again; no inputs come from
 * other providers.
 */
package app.di5;

import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for SafeKeyGenerator taken from AppModule.createDelegate.
 */
public final class ConfigStoreFactory implements Factory<SafeKeyGenerator> {
    private final AppModule module;

    public ConfigStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SafeKeyGenerator get() {
        return provideConfigStore(this.module);
    }

    public static ConfigStoreFactory create(AppModule module) {
        return new ConfigStoreFactory(module);
    }

    /**
     * Throws NullPointerException when createDelegate returns null, so callers always get a
     * SafeKeyGenerator.
     */
    public static SafeKeyGenerator provideConfigStore(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createDelegate());
    }
}
