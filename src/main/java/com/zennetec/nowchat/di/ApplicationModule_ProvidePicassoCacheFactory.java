/*
 * Supplies the Cache instance used by Picasso, asking ApplicationModule.INSTANCE to build it from
 * the Application held by the provider. The module's result is checked for null before it is
 * returned, and this factory keeps no copy of it between calls.
 */
package com.zennetec.nowchat.di;

import android.app.Application;

import com.squareup.picasso.Cache;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the Picasso cache, built from the Application on each get().
 */
public final class ApplicationModule_ProvidePicassoCacheFactory implements Factory<Cache> {
    /**
     * The Application is read lazily, only when get() is called.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidePicassoCacheFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        // Calls the provider and the module every time, so any sharing of one cache across callers
        // depends on how this binding is scoped.
        return providePicassoCache(this.applicationProvider.get());
    }

    /**
     * Converts a javax.inject provider with Providers.asDaggerProvider, so both create overloads
     * yield an equivalent factory.
     */
    public static ApplicationModule_ProvidePicassoCacheFactory create(javax.inject.Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidePicassoCacheFactory(Providers.asDaggerProvider(applicationProvider));
    }

    public static ApplicationModule_ProvidePicassoCacheFactory create(Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidePicassoCacheFactory(applicationProvider);
    }

    /**
     * Rejects a null result from the module with a NullPointerException raised by
     * Preconditions.checkNotNull.
     */
    public static Cache providePicassoCache(Application application) {
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.providePicassoCache(application));
    }
}
