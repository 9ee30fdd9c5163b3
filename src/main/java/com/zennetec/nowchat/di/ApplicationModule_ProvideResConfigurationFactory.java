/*
 * Supplies the android Configuration derived from a Resources instance by
 * ApplicationModule.INSTANCE. It sits between the Resources factory, which builds Resources from a
 * Context, and the orientation factory, which consumes Configuration, so that chain runs Context,
 * Resources, Configuration.
 */
package com.zennetec.nowchat.di;

import android.content.res.Configuration;
import android.content.res.Resources;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideResConfigurationFactory implements Factory<Configuration> {
    /**
     * Resources is obtained lazily through this provider on every get().
     */
    private final Provider<Resources> resourcesProvider;

    public ApplicationModule_ProvideResConfigurationFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Configuration get() {
        // Nothing is cached here; each call reads the Configuration from whatever Resources the
        // provider returns at that moment.
        return provideResConfiguration(this.resourcesProvider.get());
    }

    /**
     * Wraps a javax.inject provider through Providers.asDaggerProvider.
     */
    public static ApplicationModule_ProvideResConfigurationFactory create(javax.inject.Provider<Resources> resourcesProvider) {
        return new ApplicationModule_ProvideResConfigurationFactory(Providers.asDaggerProvider(resourcesProvider));
    }

    public static ApplicationModule_ProvideResConfigurationFactory create(Provider<Resources> resourcesProvider) {
        return new ApplicationModule_ProvideResConfigurationFactory(resourcesProvider);
    }

    public static Configuration provideResConfiguration(Resources resources) {
        // A null from the module triggers a NullPointerException, so consumers such as the
        // orientation factory never receive a null Configuration.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideResConfiguration(resources));
    }
}
