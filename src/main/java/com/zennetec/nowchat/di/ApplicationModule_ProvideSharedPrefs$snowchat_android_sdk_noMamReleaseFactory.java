/*
 * Supplies the SharedPreferences built by ApplicationModule.INSTANCE from the Application held by
 * the provider. The result is checked for null before it is returned, and each get() goes back to
 * the module. The dollar sign and suffix in the names belong to the identifiers themselves, and
 * the static helper mirrors the module method of the same name exactly.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory implements Factory<SharedPreferences> {
    /**
     * The Application is obtained only when preferences are requested.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        // Reads the Application and calls the module every time, keeping no preferences object in
        // this factory.
        return provideSharedPrefs$snowchat_android_sdk_noMamRelease(this.applicationProvider.get());
    }

    /**
     * Wraps a javax.inject provider with Providers.asDaggerProvider, so it matches the
     * Dagger-typed overload below.
     */
    public static ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory create(javax.inject.Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory(Providers.asDaggerProvider(applicationProvider));
    }

    public static ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory create(Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory(applicationProvider);
    }

    public static SharedPreferences provideSharedPrefs$snowchat_android_sdk_noMamRelease(Application application) {
        // A null from the module causes a NullPointerException through Preconditions.checkNotNull,
        // so injected SharedPreferences fields are never null.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideSharedPrefs$snowchat_android_sdk_noMamRelease(application));
    }
}
