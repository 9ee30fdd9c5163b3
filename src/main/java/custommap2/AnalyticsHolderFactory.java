/*
 * Supplies MapAnalyticsTracker objects to a Dagger graph, making a new one on each get.
 */
package custommap2;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Provider;

public final class AnalyticsHolderFactory implements dagger.internal.Factory<MapAnalyticsTracker> {
    private final Provider<AppseeAnalyticsTracker> analyticsTracker;

    public AnalyticsHolderFactory(Provider<AppseeAnalyticsTracker> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static AnalyticsHolderFactory create(Provider<AppseeAnalyticsTracker> analyticsTracker) {
        return new AnalyticsHolderFactory(analyticsTracker);
    }

    /**
     * Takes a provider rather than a tracker, so the AppseeAnalyticsTracker is not resolved here.
     */
    public static MapAnalyticsTracker newInstance(javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker) {
        return new MapAnalyticsTracker(analyticsTracker);
    }

    @Override
    public MapAnalyticsTracker get() {
        // The stored provider itself goes through; get never calls analyticsTracker.get().
        return newInstance(analyticsTracker);
    }
}
