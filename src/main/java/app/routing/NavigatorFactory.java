/*
 * Supplies SupportHelper instances. Each get() resolves the offline-mode manager, intent factory
 * and package manager afresh and passes them, along with the analytics provider, to newInstance(),
 * so no SupportHelper is cached here.
 */
package app.routing;

import android.content.pm.PackageManager;

import app.res.OfflineModeManager;
import support.SupportHelper;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a new SupportHelper on each get() from four providers.
 */
public final class NavigatorFactory implements Factory<SupportHelper> {
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<PackageManager> packageManagerProvider;
    /**
     * Despite its name, this holds the OfflineModeManager provider, filled from provider2.
     */
    private final Provider<OfflineModeManager> navigatorProvider;

    /**
     * Argument order is analytics, offline-mode manager, intent factory, package manager, which
     * differs from field declaration order. create() forwards arguments in this same order.
     */
    public NavigatorFactory(Provider<AppseeAnalyticsTracker> provider, Provider<OfflineModeManager> provider2, Provider<IntentFactory> provider3, Provider<PackageManager> provider4) {
        this.analyticsProvider = provider;
        this.navigatorProvider = provider2;
        this.intentFactoryProvider = provider3;
        this.packageManagerProvider = provider4;
    }

    @Override
    public SupportHelper get() {
        // The analytics provider is passed through unresolved, so the tracker is only fetched when
        // SupportHelper asks for it; the other three dependencies are resolved here.
        return newInstance(this.analyticsProvider, this.navigatorProvider.get(), this.intentFactoryProvider.get(), this.packageManagerProvider.get());
    }

    public static NavigatorFactory create(Provider<AppseeAnalyticsTracker> provider, Provider<OfflineModeManager> provider2, Provider<IntentFactory> provider3, Provider<PackageManager> provider4) {
        return new NavigatorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static, so code that already holds resolved dependencies can build a SupportHelper directly;
     * only the analytics dependency stays a provider.
     */
    public static SupportHelper newInstance(javax.inject.Provider<AppseeAnalyticsTracker> provider, OfflineModeManager offlineModeManager, IntentFactory intentFactory, PackageManager packageManager) {
        return new SupportHelper(provider, offlineModeManager, intentFactory, packageManager);
    }
}
