/*
 * Provides a Boolean computed by AppModule.isHighContrast from Resources. The static method yields
 * a primitive that get() autoboxes.
 */
package app.di3;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceBooleanFactory implements Factory<Boolean> {
    private final AppModule module;
    private final Provider<Resources> resourcesProvider;

    public ResourceBooleanFactory(AppModule appModule, Provider<Resources> provider) {
        this.module = appModule;
        this.resourcesProvider = provider;
    }

    public static ResourceBooleanFactory create(AppModule appModule, Provider<Resources> provider) {
        return new ResourceBooleanFactory(appModule, provider);
    }

    public static boolean provideResourceBoolean(AppModule appModule, Resources resources) {
        return appModule.isHighContrast(resources);
    }

    @Override
    public Boolean get() {
        // Boxing a primitive means this never returns null. The Resources come from the provider
        // on every call, so the value is computed again each time and not cached.
        return provideResourceBoolean(this.module, this.resourcesProvider.get());
    }
}
