/*
 * Builds a CarouselItemAdapter for Dagger from theme colours, an analytics tracker and
 * notification settings. Only the notification settings are resolved when get runs. The other two
 * providers are passed to the adapter as they are, which leaves resolving them to the adapter.
 */
package custommap;

import app.model.ThemeColors;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;
import obrelia.NotificationSettings;

public final class ScreenStateFactory implements Factory<CarouselItemAdapter> {
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    private final Provider<NotificationSettings> notificationSettingsProvider;

    /**
     * Despite its name, holds the ThemeColors provider received as stateHolder.
     */
    private final Provider<ThemeColors> contextProvider;

    public ScreenStateFactory(Provider<ThemeColors> stateHolder, Provider<AppseeAnalyticsTracker> analyticsTracker, Provider<NotificationSettings> constants) {
        this.contextProvider = stateHolder;

        this.analyticsProvider = analyticsTracker;

        this.notificationSettingsProvider = constants;
    }

    public static ScreenStateFactory create(Provider<ThemeColors> stateHolder, Provider<AppseeAnalyticsTracker> analyticsTracker, Provider<NotificationSettings> constants) {
        return new ScreenStateFactory(stateHolder, analyticsTracker, constants);
    }

    /**
     * Takes the first two dependencies as javax.inject.Provider rather than values, while the
     * settings arrive already resolved.
     */
    public static CarouselItemAdapter newInstance(javax.inject.Provider<ThemeColors> stateHolder, javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker, NotificationSettings constants) {
        return new CarouselItemAdapter(stateHolder, analyticsTracker, constants);
    }

    @Override
    public CarouselItemAdapter get() {
        // contextProvider and analyticsProvider are passed unresolved, and the stored Dagger
        // providers fit the javax.inject.Provider parameters by type; only
        // notificationSettingsProvider.get() runs here, once per call.
        return newInstance(contextProvider, analyticsProvider, notificationSettingsProvider.get());
    }
}
