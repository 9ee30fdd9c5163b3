/*
 * Provides a FileStore by passing the EnvironmentManager from sdkProvider to
 * AppModule.provideSessionMetrics. The constructor and create only capture the module and the
 * provider.
 */
package app.di3;

import app.download.FileStore;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkFactory implements Factory<FileStore> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;

    public NetworkFactory(AppModule appModule, Provider<EnvironmentManager> provider) {
        this.module = appModule;
        this.sdkProvider = provider;
    }

    public static NetworkFactory create(AppModule appModule, Provider<EnvironmentManager> provider) {
        return new NetworkFactory(appModule, provider);
    }

    /**
     * Unlike the factories that wrap their result in checkNotNullFromProvides, this path applies
     * no null check, so a null FileStore from the module is handed on as it is.
     */
    public static FileStore provideNetwork(AppModule appModule, EnvironmentManager environmentManager) {
        return appModule.provideSessionMetrics(environmentManager);
    }

    @Override
    public FileStore get() {
        return provideNetwork(this.module, this.sdkProvider.get());
    }
}
