package com.zennetec.nowchat.di;

import android.content.res.Configuration;
import android.content.res.Resources;

import internal.EditListener;
import internal.Factory;
import internal.Preconditions;
import internal.Provider;

/**
 * Supplies the Configuration derived from Resources; each get() asks the resources provider again,
 * so callers see the current value only if that provider does.
 */
public final class ApplicationModule_ProvideResConfigurationFactory implements Factory<Configuration> {
    private final Provider<Resources> resourcesProvider;

    public ApplicationModule_ProvideResConfigurationFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Configuration get() {
        return provideResConfiguration(this.resourcesProvider.get());
    }

    public static ApplicationModule_ProvideResConfigurationFactory create(inject.Provider<Resources> resourcesProvider) {
        return new ApplicationModule_ProvideResConfigurationFactory(EditListener.toProvider(resourcesProvider));
    }

    public static ApplicationModule_ProvideResConfigurationFactory create(Provider<Resources> resourcesProvider) {
        return new ApplicationModule_ProvideResConfigurationFactory(resourcesProvider);
    }

    public static Configuration provideResConfiguration(Resources resources) {
        // Null from the module fails here rather than later in orientation lookups.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideResConfiguration(resources));
    }
}
