/*
 * Supplies the android AssetManager obtained by ApplicationModule.INSTANCE from the Application
 * held by the provider. The result is checked for null before it is returned, and each get()
 * consults the provider and the module again.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
    /**
     * The Application is fetched from this provider only inside get().
     */
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesAssetManagerFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AssetManager get() {
        // Calls the provider and the module on every request; this factory keeps no AssetManager
        // between calls.
        return providesAssetManager(this.applicationProvider.get());
    }

    /**
     * Wraps a javax.inject provider via Providers.asDaggerProvider, so both overloads construct
     * the same kind of factory.
     */
    public static ApplicationModule_ProvidesAssetManagerFactory create(javax.inject.Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesAssetManagerFactory(Providers.asDaggerProvider(applicationProvider));
    }

    public static ApplicationModule_ProvidesAssetManagerFactory create(Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesAssetManagerFactory(applicationProvider);
    }

    public static AssetManager providesAssetManager(Application application) {
        // A null AssetManager from the module raises a NullPointerException through
        // Preconditions.checkNotNull rather than reaching callers.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.providesAssetManager(application));
    }
}
