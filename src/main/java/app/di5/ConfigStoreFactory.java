package app.di5;

import config.ConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConfigStore taken from AppModule.createDelegate.
 */
public final class ConfigStoreFactory implements Factory<ConfigStore> {
    private final AppModule module;

    public ConfigStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ConfigStore get() {
        return provideConfigStore(this.module);
    }

    public static ConfigStoreFactory create(AppModule module) {
        return new ConfigStoreFactory(module);
    }

    /**
     * A null delegate fails here instead of being injected.
     */
    public static ConfigStore provideConfigStore(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createDelegate());
    }
}
