/*
 * Supplies an AnalyticsSettingsProvider to the dependency graph by passing the EnvironmentManager
 * from its provider into AppModule.provideAnalyticsConfig. The constructor and create only store
 * these collaborators, and each get() resolves them again.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsManagerFactory implements Factory<AnalyticsSettingsProvider> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;

    public AnalyticsManagerFactory(AppModule appModule, Provider<EnvironmentManager> provider) {
        this.module = appModule;
        this.sdkProvider = provider;
    }

    public static AnalyticsManagerFactory create(AppModule appModule, Provider<EnvironmentManager> provider) {
        return new AnalyticsManagerFactory(appModule, provider);
    }

    /**
     * Static entry that can be called without a factory instance. No null check is applied, so
     * whatever the module returns, null included, goes out unchanged.
     */
    public static AnalyticsSettingsProvider provideAnalyticsManager(AppModule appModule, EnvironmentManager environmentManager) {
        return appModule.provideAnalyticsConfig(environmentManager);
    }

    @Override
    public AnalyticsSettingsProvider get() {
        return provideAnalyticsManager(this.module, this.sdkProvider.get());
    }
}
