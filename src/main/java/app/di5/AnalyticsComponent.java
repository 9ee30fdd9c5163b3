package app.di5;

import com.zennetec.sdk.analytics.AnalyticsEventBuilder;

/**
 * The graph part that holds the analytics event builder (AppModule2.provideAnalyticsTracker).
 */
public interface AnalyticsComponent {
    AnalyticsEventBuilder getAnalytics();
}
