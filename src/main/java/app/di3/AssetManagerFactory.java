/*
 * Provides the AssetManager that AppModule.getAssetManager returns for the Application supplied by
 * the provider. The static provideAssetManager does the work, and get() only resolves the
 * Application and delegates to it.
 */
package app.di3;

import android.app.Application;
import android.content.res.AssetManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AssetManagerFactory implements Factory<AssetManager> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AssetManagerFactory(AppModule appModule, Provider<Application> provider) {
        this.module = appModule;
        this.applicationProvider = provider;
    }

    public static AssetManagerFactory create(AppModule appModule, Provider<Application> provider) {
        return new AssetManagerFactory(appModule, provider);
    }

    public static AssetManager provideAssetManager(AppModule appModule, Application application) {
        // A null AssetManager from the module fails fast here with a NullPointerException instead
        // of being injected.
        return Preconditions.checkNotNullFromProvides(appModule.getAssetManager(application));
    }

    @Override
    public AssetManager get() {
        return provideAssetManager(this.module, this.applicationProvider.get());
    }
}
