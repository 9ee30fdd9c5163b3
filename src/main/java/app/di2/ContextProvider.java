/*
 * Dagger factory that turns the Application from its provider into a Context by delegating to
 * ContextModule.provideContext. It stores the module and the provider, and resolves the
 * Application at each get() call.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextProvider implements Factory<Context> {
    private final Provider<Application> applicationProvider;

    private final ContextModule module;

    public ContextProvider(ContextModule module, Provider<Application> applicationProvider) {

        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextProvider createProvider(ContextModule instance, Provider<Application> applicationProvider) {
        return new ContextProvider(instance, applicationProvider);
    }

    public static Context provideContext(ContextModule instance, Application application) {
        // Throws if the module returns null, so get() never hands out a null Context.
        return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
    }

    @Override
    public Context get() {
        return provideContext(module, applicationProvider.get());
    }
}
