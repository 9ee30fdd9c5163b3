/*
 * Supplies a DisplayOrientationProvider made by ApplicationModule.INSTANCE from the android
 * Configuration given by the provider. That Configuration comes from the Configuration factory,
 * which itself reads Resources built from a Context. Each get() walks that chain again through the
 * provider.
 */
package com.zennetec.nowchat.di;

import android.content.res.Configuration;

import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidesOrientationManagerFactory implements Factory<DisplayOrientationProvider> {
    /**
     * The Configuration is requested lazily on every get(), so a changed Configuration is picked
     * up if the upstream provider returns a new one.
     */
    private final Provider<Configuration> configurationProvider;

    public ApplicationModule_ProvidesOrientationManagerFactory(Provider<Configuration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    public DisplayOrientationProvider get() {
        // Nothing is cached here; the orientation object is rebuilt by the module on each call.
        return providesOrientationManager(this.configurationProvider.get());
    }

    /**
     * Wraps a javax.inject provider via Providers.asDaggerProvider before delegating to the
     * constructor.
     */
    public static ApplicationModule_ProvidesOrientationManagerFactory create(javax.inject.Provider<Configuration> configurationProvider) {
        return new ApplicationModule_ProvidesOrientationManagerFactory(Providers.asDaggerProvider(configurationProvider));
    }

    public static ApplicationModule_ProvidesOrientationManagerFactory create(Provider<Configuration> configurationProvider) {
        return new ApplicationModule_ProvidesOrientationManagerFactory(configurationProvider);
    }

    public static DisplayOrientationProvider providesOrientationManager(Configuration configuration) {
        // Preconditions.checkNotNull throws NullPointerException if the module yields null, so
        // injected orientation providers are never null.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.providesOrientationManager(configuration));
    }
}
