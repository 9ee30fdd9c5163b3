package app.debugdrawer;

import com.zennetec.sdk.analytics.AppseePerformanceTracer;

/**
 * Builds TrackerRouter from two unresolved providers.
 */
public final class AnalyticsFactory implements ew.e_2<TrackerRouter> {
    private final ew.k_2<AppseePerformanceTracer> analyticsProvider;
    private final ew.k_2<FirebasePerformanceTracker> alertsProvider;

    public AnalyticsFactory(ew.k_2<FirebasePerformanceTracker> alertsProvider, ew.k_2<AppseePerformanceTracer> analyticsProvider) {
        this.alertsProvider = alertsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsFactory create(ew.k_2<FirebasePerformanceTracker> alertsProvider, ew.k_2<AppseePerformanceTracer> analyticsProvider) {
        return new AnalyticsFactory(alertsProvider, analyticsProvider);
    }

    @Override
    public TrackerRouter get() {
        // Both trackers are passed as providers, so neither is created until the router asks for
        // it.
        return newInstance(this.alertsProvider, this.analyticsProvider);
    }

    public static TrackerRouter newInstance(vx.b<FirebasePerformanceTracker> alerts, vx.b<AppseePerformanceTracer> analytics) {
        return new TrackerRouter(alerts, analytics);
    }
}
