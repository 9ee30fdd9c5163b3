/*
 * Provides a String produced by AppModule.getDefaultLabel from the Resources the provider yields.
 * get() resolves the Resources and delegates to the static provideString.
 */
package app.di3;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StringResourceFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<Resources> resourcesProvider;

    public StringResourceFactory(AppModule appModule, Provider<Resources> provider) {
        this.module = appModule;
        this.resourcesProvider = provider;
    }

    public static StringResourceFactory create(AppModule appModule, Provider<Resources> provider) {
        return new StringResourceFactory(appModule, provider);
    }

    public static String provideString(AppModule appModule, Resources resources) {
        // The label must be non-null, and checkNotNullFromProvides throws a NullPointerException
        // otherwise. An empty string is still let through.
        return Preconditions.checkNotNullFromProvides(appModule.getDefaultLabel(resources));
    }

    @Override
    public String get() {
        return provideString(this.module, this.resourcesProvider.get());
    }
}
