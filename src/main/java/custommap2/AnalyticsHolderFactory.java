package custommap2;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import ew.k_2;

/**
 * Builds a new MapAnalyticsTracker on every get.
 */
public final class AnalyticsHolderFactory implements ew.e_2<MapAnalyticsTracker> {
    private final k_2<AppseeAnalyticsTracker> analyticsTracker;

    public AnalyticsHolderFactory(k_2<AppseeAnalyticsTracker> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static AnalyticsHolderFactory create(k_2<AppseeAnalyticsTracker> analyticsTracker) {
        return new AnalyticsHolderFactory(analyticsTracker);
    }

    /**
     * Takes the tracker provider itself, not a resolved tracker.
     */
    public static MapAnalyticsTracker newInstance(vx.b<AppseeAnalyticsTracker> analyticsTracker) {
        return new MapAnalyticsTracker(analyticsTracker);
    }

    @Override
    public MapAnalyticsTracker get() {
        // The field is passed without get(), so the tracker is not resolved when the map tracker
        // is built.
        return newInstance(analyticsTracker);
    }
}
