/*
 * Supplies android Resources taken from a Context through ApplicationModule.INSTANCE. This is the
 * start of the chain where the Configuration factory consumes Resources and the orientation
 * factory consumes that Configuration.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
    /**
     * Context is fetched from this provider on each get(), not at construction.
     */
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideResourcesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        // Nothing is cached in this factory; each call passes the provider's current Context to
        // the module.
        return provideResources(this.contextProvider.get());
    }

    /**
     * Adapts a javax.inject provider to Dagger's Provider type before construction.
     */
    public static ApplicationModule_ProvideResourcesFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideResourcesFactory(Providers.asDaggerProvider(contextProvider));
    }

    public static ApplicationModule_ProvideResourcesFactory create(Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideResourcesFactory(contextProvider);
    }

    public static Resources provideResources(Context context) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null
        // Resources.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideResources(context));
    }
}
