package com.zennetec.nowchat.di;

import android.app.Application;

import com.squareup.picasso.d;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the Picasso cache of type d, built from the Application on each get().
 */
public final class ApplicationModule_ProvidePicassoCacheFactory implements Factory<d> {
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidePicassoCacheFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public d get() {
        return providePicassoCache(this.applicationProvider.get());
    }

    public static ApplicationModule_ProvidePicassoCacheFactory create(javax.inject.Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidePicassoCacheFactory(Providers.asDaggerProvider(applicationProvider));
    }

    public static ApplicationModule_ProvidePicassoCacheFactory create(Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidePicassoCacheFactory(applicationProvider);
    }

    /**
     * checkNotNull turns a null cache from the module into an immediate exception.
     */
    public static d providePicassoCache(Application application) {
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.providePicassoCache(application));
    }
}
