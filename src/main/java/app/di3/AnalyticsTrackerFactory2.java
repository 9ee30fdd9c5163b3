/*
 * Builds an AnalyticsManager for the dependency graph from two inputs, an EnvironmentManager and
 * Android Resources, which are handed to AppModule.configureAnalyticsEvents. The constructor only
 * keeps the module and both providers, and nothing is resolved until get() runs.
 */
package app.di3;

import android.content.res.Resources;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsTrackerFactory2 implements Factory<AnalyticsManager> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;
    private final Provider<Resources> resourcesProvider;

    public AnalyticsTrackerFactory2(AppModule appModule, Provider<EnvironmentManager> provider, Provider<Resources> provider2) {
        this.module = appModule;
        this.sdkProvider = provider;
        this.resourcesProvider = provider2;
    }

    public static AnalyticsTrackerFactory2 create(AppModule appModule, Provider<EnvironmentManager> provider, Provider<Resources> provider2) {
        return new AnalyticsTrackerFactory2(appModule, provider, provider2);
    }

    public static AnalyticsManager provideAnalyticsTracker(AppModule appModule, EnvironmentManager environmentManager, Resources resources) {
        return appModule.configureAnalyticsEvents(environmentManager, resources);
    }

    @Override
    public AnalyticsManager get() {
        // Both providers are queried on every call in argument order, the environment first and
        // then the resources. No result is cached, and a null from the module is passed through.
        return provideAnalyticsTracker(this.module, this.sdkProvider.get(), this.resourcesProvider.get());
    }
}
