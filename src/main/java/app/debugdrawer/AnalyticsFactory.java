/*
 * Dagger factory that builds a new TrackerRouter on each get(), passing both tracker providers
 * over unresolved, so no tracker is created here and the router decides when, and how often, to
 * call get() on them. create() is a static shortcut for the constructor and takes the providers in
 * the same order.
 */
package app.debugdrawer;

import com.zennetec.sdk.analytics.AppseePerformanceTracer;

public final class AnalyticsFactory implements dagger.internal.Factory<TrackerRouter> {
    private final dagger.internal.Provider<AppseePerformanceTracer> analyticsProvider;
    private final dagger.internal.Provider<FirebasePerformanceTracker> alertsProvider;

    public AnalyticsFactory(dagger.internal.Provider<FirebasePerformanceTracker> alertsProvider, dagger.internal.Provider<AppseePerformanceTracer> analyticsProvider) {
        this.alertsProvider = alertsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsFactory create(dagger.internal.Provider<FirebasePerformanceTracker> alertsProvider, dagger.internal.Provider<AppseePerformanceTracer> analyticsProvider) {
        return new AnalyticsFactory(alertsProvider, analyticsProvider);
    }

    @Override
    public TrackerRouter get() {
        return newInstance(this.alertsProvider, this.analyticsProvider);
    }

    public static TrackerRouter newInstance(javax.inject.Provider<FirebasePerformanceTracker> alerts, javax.inject.Provider<AppseePerformanceTracer> analytics) {
        return new TrackerRouter(alerts, analytics);
    }
}
