/*
 * Provides a DeviceRegistrationManager produced by AppModule.provideAnalyticsSink from the
 * EnvironmentManager that sdkProvider yields. get() resolves that manager on each call and hands
 * it, with the module, to the static provideRepository.
 */
package app.di3;

import app.auth.networktoken.DeviceRegistrationManager;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<DeviceRegistrationManager> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;

    public RepositoryFactory(AppModule appModule, Provider<EnvironmentManager> provider) {
        this.module = appModule;
        this.sdkProvider = provider;
    }

    public static RepositoryFactory create(AppModule appModule, Provider<EnvironmentManager> provider) {
        return new RepositoryFactory(appModule, provider);
    }

    public static DeviceRegistrationManager provideRepository(AppModule appModule, EnvironmentManager environmentManager) {
        // Throws a NullPointerException if the module returns null, so a missing
        // DeviceRegistrationManager is caught here and not at the place where it is used.
        return Preconditions.checkNotNullFromProvides(appModule.provideAnalyticsSink(environmentManager));
    }

    @Override
    public DeviceRegistrationManager get() {
        return provideRepository(this.module, this.sdkProvider.get());
    }
}
