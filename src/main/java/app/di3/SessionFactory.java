/*
 * Provides an OutboxViewModel by passing the EnvironmentManager from sdkProvider to
 * AppModule.provideOfflinePolicy. get() resolves the manager on each call, and the result is not
 * cached.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OutboxViewModel;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<OutboxViewModel> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;

    public SessionFactory(AppModule appModule, Provider<EnvironmentManager> provider) {
        this.module = appModule;
        this.sdkProvider = provider;
    }

    public static SessionFactory create(AppModule appModule, Provider<EnvironmentManager> provider) {
        return new SessionFactory(appModule, provider);
    }

    public static OutboxViewModel provideSession(AppModule appModule, EnvironmentManager environmentManager) {
        // No null check is applied, so a null from the module is returned to the injection site
        // unchanged.
        return appModule.provideOfflinePolicy(environmentManager);
    }

    @Override
    public OutboxViewModel get() {
        return provideSession(this.module, this.sdkProvider.get());
    }
}
